/*
 * Carries one membership's duration, seat list, space details and extra info, where any property
 * may decode from JSON null.
 */
package com.solnerio.data.pojo.response_model.membership

import com.solnerio.data.pojo.sharedmodels.SeatDetail
import kotlinx.serialization.Serializable

@Serializable
data class Details(
    val additionalInfo: AdditionalInfo?,
    val duration: Int?,
    val seatDetails: List<SeatDetail>?,
    val spaceDetails: SpaceDetailsX?,
    val spaceId: String?
)
