/*
 * Holds the details block of a personal membership response as a plain serializable value.
 */
package com.solnerio.data.pojo.response_model.membership.personal

import com.solnerio.data.pojo.sharedmodels.BrandBundleCategoryDetail
import kotlinx.serialization.Serializable

/**
 * Each property is nullable with no default, so kotlinx.serialization accepts a JSON null but, by
 * default, fails when a key is missing.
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
