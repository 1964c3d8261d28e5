/*
 * Holds one purchased membership's details as an immutable value whose properties are all
 * nullable, so any of them may be null.
 */
package com.solnerio.data.pojo.response_model.membership.purchased_memberships

import com.solnerio.data.pojo.sharedmodels.BrandBundleCategoryDetail
import kotlinx.serialization.Serializable

/**
 * With no SerialName annotations, each property serializes under its own name.
 */
@Serializable
data class Details(
    val additionalInfo: AdditionalInfo?,
    val categoryDetails: List<BrandBundleCategoryDetail>?,
    val duration: Int?,
    val enterpriseDetails: List<EnterpriseDetail>?,
    val seatDetails: List<SeatDetail>?,
    val spaceDetails: SpaceDetails?,
    val spaceId: String?
)
