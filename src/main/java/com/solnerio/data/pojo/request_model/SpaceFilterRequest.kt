/*
 * Filter criteria for a space search, serializable with kotlinx.serialization; every field
 * defaults to null, so callers set only the criteria they need.
 */
package com.solnerio.data.pojo.request_model

import kotlinx.serialization.Serializable

@Serializable
data class SpaceFilterRequest(
    val areaId: List<String>? = null,
    val amenitiesAvailable: List<String>? = null,
    val cities: List<String>? = null,
    val priceRange: PriceRange? = null,
    val spaceTypes: List<String>? = null,
    val spaceEnterpriseId: List<String>? = null
)
