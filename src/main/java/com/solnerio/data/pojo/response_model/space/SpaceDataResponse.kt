/*
 * Holds one space record decoded with kotlinx.serialization, which bundles its address, location,
 * timings, category and inventory with optional lists of images, memberships and passes.
 */
package com.solnerio.data.pojo.response_model.space

import com.solnerio.data.pojo.sharedmodels.Address
import com.solnerio.data.pojo.sharedmodels.CategoryDetails
import com.solnerio.data.pojo.sharedmodels.Image
import com.solnerio.data.pojo.sharedmodels.Inventory
import com.solnerio.data.pojo.sharedmodels.Location
import com.solnerio.data.pojo.sharedmodels.Membership
import com.solnerio.data.pojo.sharedmodels.Pass
import com.solnerio.data.pojo.sharedmodels.SpaceTimings
import kotlinx.serialization.Serializable

/**
 * No property has a default, so the generated serializer requires each key to be present; the
 * three nullable lists accept null but still need their key unless the Json instance disables
 * explicitNulls.
 */
@Serializable
data class SpaceDataResponse(
    val address: Address,
    val categoryId: String,
    val id: String,
    val isSWVerified: Boolean,
    val images: List<Image>?,
    val location: Location,
    val memberships: List<Membership>?,
    val name: String,
    val passes: List<Pass>?,
    val rating: Double,
    val spaceTimings: SpaceTimings,
    val category: CategoryDetails,
    val inventory: Inventory,
    val isRtiAvailable: Boolean
)
