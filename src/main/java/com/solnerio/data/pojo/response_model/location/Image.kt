/*
 * Holds an image's storage details decoded from JSON, whose Bucket, ETag and Location keys are
 * capitalized while key stays lowercase.
 */
package com.solnerio.data.pojo.response_model.location

import kotlinx.serialization.SerialName
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Only location also carries a Gson name, so Gson would read bucket and eTag under their property
 * names.
 */
@Serializable
data class Image(
    @SerialName("Bucket") val bucket: String,
    @SerialName("ETag") val eTag: String,
    val key: String,
    @SerializedName("Location") @SerialName("Location") val location: String?
)
