package com.solnerio.data.local.room.entity

import com.solnerio.data.pojo.sharedmodels.Address
import com.solnerio.data.pojo.sharedmodels.CategoryDetails
import com.solnerio.data.pojo.sharedmodels.Image
import com.solnerio.data.pojo.sharedmodels.Inventory
import com.solnerio.data.pojo.sharedmodels.Location
import com.solnerio.data.pojo.sharedmodels.Membership
import com.solnerio.data.pojo.sharedmodels.Pass
import com.solnerio.data.pojo.sharedmodels.SpaceTimings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Entity class for space details.
 */
@Serializable
data class SpaceDataEntity(
    val address: Address?,
    val categoryId: String?,
    val id: String,
    val isSWVerified: Boolean?,
    val images: List<Image>?,
    val location: Location?,
    val memberships: List<Membership>?,
    val name: String?,
    val passes: List<Pass>?,
    val rating: Double?,
    val spaceTimings: SpaceTimings?,
    @SerialName("category")
    val categoryDetails: CategoryDetails?,
    val inventory: Inventory?,
    val isRtiAvailable: Boolean?
)
