/*
 * Models one space's details for kotlinx.serialization, combining shared address, category, image
 * and timing types with its own id, name and status.
 */
package com.solnerio.data.pojo.response_model.mr_cr

import com.solnerio.data.pojo.sharedmodels.Address
import com.solnerio.data.pojo.sharedmodels.CategoryDetails
import com.solnerio.data.pojo.sharedmodels.Image
import com.solnerio.data.pojo.sharedmodels.SpaceTimings
import kotlinx.serialization.Serializable

/**
 * No property has a default, so the generated serializer treats each one as required, and only
 * categoryId may decode as null.
 */
@Serializable
data class SpaceDetails(
    val address: Address,
    val category: CategoryDetails,
    val categoryId: String?,
    val id: String,
    val images: List<Image>,
    val name: String,
    val spaceTimings: SpaceTimings,
    val status: Int
)
