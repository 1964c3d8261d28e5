/*
 * Holds one corporate membership record decoded with kotlinx.serialization. It combines membership
 * details and visit counts with the linked space's address, timings, images and categories.
 */
package com.solnerio.data.pojo.response_model.membership.corporate_fixed

import com.solnerio.data.pojo.sharedmodels.CategoryDetails
import com.solnerio.data.pojo.sharedmodels.Image
import com.solnerio.data.pojo.sharedmodels.SpaceTimings
import kotlinx.serialization.Serializable

/**
 * Every property is nullable, but remainingVisits alone has a default, so a payload without that
 * key decodes it as 0 rather than null.
 */
@Serializable
data class CorporateMembershipResponse(
    val category: String?,
    val categoryId: String?,
    val duration: Int?,
    val id: String?,
    val membershipId: String?,
    val membershipName: String?,
    val membershipStatus: Int?,
    val membershipType: String?,
    val nextVisit: String?,
    val spaceAddress: String?,
    val spaceName: String?,
    val spaceTimings: SpaceTimings?,
    val spaceImages: List<Image>?,
    val startDate: String?,
    val spaceCategories: List<CategoryDetails>?,
    val totalVisits: Int?,
    val remainingVisits: Int? = 0,
    val isAllAccess: Boolean?,
    val purchaseType: String?
)
