/*
 * Describes one popular area decoded from JSON, nesting an optional Image and shared Location
 * alongside identifiers, timestamps, slug and a numeric status.
 */
package com.solnerio.data.pojo.response_model.location

import com.solnerio.data.pojo.sharedmodels.Location
import kotlinx.serialization.Serializable

/**
 * With default Json settings, image and location accept null but their keys must still be present,
 * since they have no default values.
 */
@Serializable
data class PopularAreaResponse(
    val cityId: String,
    val createdAt: String,
    val id: String,
    val image: Image?,
    val isPopular: Boolean,
    val location: Location?,
    val name: String,
    val slug: String,
    val status: Int,
    val updatedAt: String
)
