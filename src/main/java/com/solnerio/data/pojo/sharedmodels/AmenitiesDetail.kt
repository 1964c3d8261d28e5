/*
 * Describes one amenity exchanged as JSON through kotlinx.serialization.
 */
package com.solnerio.data.pojo.sharedmodels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field is nullable, so a JSON null fails decoding, and type must be a JSON integer.
 */
@Serializable
data class AmenitiesDetail(
    @SerialName("icon") val icon: String,
    @SerialName("id") val id: String,
    @SerialName("name") val name: String,
    @SerialName("type") val type: Int
)
