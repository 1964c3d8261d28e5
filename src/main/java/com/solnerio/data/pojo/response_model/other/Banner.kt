/*
 * Holds a banner's storage-object fields from JSON, decoded with kotlinx.serialization.
 */
package com.solnerio.data.pojo.response_model.other

import kotlinx.serialization.SerialName
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Banner(
    @SerialName("ETag")
    val eTag: String?,
    @SerializedName("Location") @SerialName("Location") val location: String?,
    @SerialName("key")
    val key1: String?,
    @SerialName("Key")
    val key: String?,
    @SerialName("Bucket")
    val bucket: String?
)
