package com.solnerio.data.pojo.response_model.booking.guest

import com.solnerio.data.pojo.response_model.booking.personal.MembershipDetails
import com.solnerio.data.pojo.response_model.booking.personal.SpaceDetails
import kotlinx.serialization.Serializable

/**
 * A visit row shown on the guest visit card; same fields as the personal visit it reads.
 */
@Serializable
data class GuestVisitsBookingsResponse(
    val spaceDetails: SpaceDetails?,
    val membershipDetails: MembershipDetails?,
    val visitStatus: Int?,
    val visitType: String? = ""
)
