/*
 * Holds one image location, read from the "Location" key by both Gson and kotlinx.serialization.
 */
package com.solnerio.data.pojo.sharedmodels

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ImageItem(
    @SerializedName("Location") @SerialName("Location") val location: String
)
