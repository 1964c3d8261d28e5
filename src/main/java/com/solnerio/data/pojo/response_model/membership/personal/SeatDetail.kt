/*
 * Serializable record pairing a seat and its id with a membership price and a required seat count,
 * all nullable.
 */
package com.solnerio.data.pojo.response_model.membership.personal

import com.solnerio.data.pojo.sharedmodels.Price
import kotlinx.serialization.Serializable

@Serializable
data class SeatDetail(
    val membershipAmount: Price?,
    val requiredSeats: Int?,
    val seat: Seat?,
    val seatId: String?
)
