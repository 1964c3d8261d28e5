/*
 * Holds one space's details from a personal membership response, and every property is nullable,
 * so callers must null-check each one before using it.
 */
package com.solnerio.data.pojo.response_model.membership.personal

import com.solnerio.data.pojo.sharedmodels.Address
import com.solnerio.data.pojo.sharedmodels.CategoryDetails
import com.solnerio.data.pojo.sharedmodels.Image
import com.solnerio.data.pojo.sharedmodels.SpaceTimings
import kotlinx.serialization.Serializable

/**
 * None of the properties has a default, so with default Json settings every key must be present in
 * the input, although its value may be null.
 */
@Serializable
data class SpaceDetails(
    val address: Address?,
    val category: CategoryDetails?,
    val categoryId: String?,
    val id: String?,
    val images: List<Image>?,
    val name: String?,
    val spaceTimings: SpaceTimings?,
    val status: Int?,
    val rating: Double?
)
