/*
 * Decodes a JSON object whose capitalised keys Bucket, ETag and Location map onto lowercase Kotlin
 * properties.
 */
package com.solnerio.data.pojo.response_model.ekyc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None has a default or nullable type, so a missing or null key makes decoding fail.
 */
@Serializable
data class DocBackUrl(
    @SerialName("Bucket")
    val bucket: String,
    @SerialName("ETag")
    val eTag: String,
    @SerialName("Location")
    val location: String
)
