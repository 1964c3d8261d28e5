/*
 * Pairs an optional seat, and a separate seat id, with a membership price and required seat count.
 */
package com.solnerio.data.pojo.response_model.membership.purchased_memberships

import com.solnerio.data.pojo.sharedmodels.Price
import kotlinx.serialization.Serializable

@Serializable
data class SeatDetail(
    val membershipAmount: Price?,
    val requiredSeats: Int?,
    val seat: Seat?,
    val seatId: String?
)
