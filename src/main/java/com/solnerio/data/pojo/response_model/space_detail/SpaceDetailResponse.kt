/*
 * Holds the decoded detail payload for one space, built by kotlinx.serialization from a response
 * body.
 */
package com.solnerio.data.pojo.response_model.space_detail

import com.solnerio.data.pojo.sharedmodels.Address
import com.solnerio.data.pojo.sharedmodels.Image
import com.solnerio.data.pojo.sharedmodels.Location
import com.solnerio.data.pojo.sharedmodels.Membership
import com.solnerio.data.pojo.sharedmodels.Pass
import com.solnerio.data.pojo.sharedmodels.SpaceSafety
import com.solnerio.data.pojo.sharedmodels.SpaceTimings
import kotlinx.serialization.Serializable

/**
 * Only id and isRtiAvailable reject JSON null. Every other property decodes a null to Kotlin null,
 * so callers must null-check the lists and strings. No property has a default, so an absent key
 * decodes only if the Json configuration allows it.
 */
@Serializable
data class SpaceDetailResponse(
    val about: String?,
    val address: Address?,
    val amenities: List<Amenity>?,
    val categoryId: String?,
    val id: String,
    val images: List<Image>?,
    val isBestSafety: Boolean?,
    val location: Location?,
    val memberships: List<Membership>?,
    val name: String?,
    val nearby: List<Nearby>?,
    val passes: List<Pass>?,
    val rating: Double?,
    val spaceCategory: String?,
    val spaceSafety: List<SpaceSafety>?,
    val spaceTimings: SpaceTimings?,
    val isRtiAvailable: Boolean,
    val virtualTourLink: String?
)
