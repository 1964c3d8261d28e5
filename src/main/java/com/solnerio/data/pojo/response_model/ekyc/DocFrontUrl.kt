/*
 * Decodes the same three-key JSON shape as DocBackUrl, kept as a separate type.
 */
package com.solnerio.data.pojo.response_model.ekyc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName values must match the incoming keys exactly, including their capitalisation.
 */
@Serializable
data class DocFrontUrl(
    @SerialName("Bucket")
    val bucket: String,
    @SerialName("ETag")
    val eTag: String,
    @SerialName("Location")
    val location: String
)
