/*
 * Holds one space's details for decoding with kotlinx.serialization, reusing shared address,
 * category, image and timing types.
 */
package com.solnerio.data.pojo.response_model.corporate_membership

import com.solnerio.data.pojo.sharedmodels.Address
import com.solnerio.data.pojo.sharedmodels.CategoryDetails
import com.solnerio.data.pojo.sharedmodels.Image
import com.solnerio.data.pojo.sharedmodels.SpaceTimings
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any of these keys is missing.
 */
@Serializable
data class SpaceDetails(
    val address: Address,
    val categoryDetails: CategoryDetails,
    val categoryId: String,
    val id: String,
    val images: List<Image>,
    val name: String,
    val rating: Int,
    val spaceTimings: SpaceTimings
)
