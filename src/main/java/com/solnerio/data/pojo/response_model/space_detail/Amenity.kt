/*
 * Amenity decoded from JSON, where SerialName fixes each key, so properties can be renamed without
 * changing the wire format.
 */
package com.solnerio.data.pojo.response_model.space_detail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Amenity(
    @SerialName("icon")
    val icon: String?,
    @SerialName("id")
    val id: String,
    @SerialName("IsBasicAmenity")
    val isBasicAmenity: Boolean?,
    @SerialName("name")
    val name: String?
)
