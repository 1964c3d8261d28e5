package com.solnerio.data.pojo.response_model.location

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys are "Bucket", "ETag", "key" and "Location"; only Location may hold null.
 */
@Serializable
data class Image(
    @SerialName("Bucket") val bucket: String,
    @SerialName("ETag") val eTag: String,
    val key: String,
    val Location: String?
)
