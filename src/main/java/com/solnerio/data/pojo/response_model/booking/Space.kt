/*
 * Immutable serializable model of one booking space, joining shared address, category, image,
 * location and timing models with its own ids, name and integer status.
 */
package com.solnerio.data.pojo.response_model.booking

import com.solnerio.data.pojo.sharedmodels.Address
import com.solnerio.data.pojo.sharedmodels.CategoryDetails
import com.solnerio.data.pojo.sharedmodels.ImageItem
import com.solnerio.data.pojo.sharedmodels.Location
import com.solnerio.data.pojo.sharedmodels.SpaceTimings
import kotlinx.serialization.Serializable

/**
 * No property has a default, so kotlinx.serialization decoding fails when any field is absent.
 */
@Serializable
data class Space(
    val address: Address,
    val category: CategoryDetails,
    val categoryId: String,
    val id: String,
    val images: List<ImageItem>,
    val location: Location,
    val name: String,
    val spaceTimings: SpaceTimings,
    val status: Int
)
