/*
 * Serializable image record with bucket, ETag, key and Location fields.
 */
package com.solnerio.data.pojo.sharedmodels

import kotlinx.serialization.SerialName
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * kotlinx maps JSON "key" to key and "Key" to key2; all fields except location are required.
 */
@Serializable
data class ImageSecond(
    @SerialName("Bucket") val bucket: String,
    @SerialName("ETag") val eTag: String,
    val key: String,
    @SerialName("Key") val key2: String,
    @SerializedName("Location") @SerialName("Location") val location: String?
)
