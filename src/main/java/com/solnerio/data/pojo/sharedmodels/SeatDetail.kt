/*
 * Serializable record pairing a seat id and optional Seat with its membership price and required
 * seat count.
 */
package com.solnerio.data.pojo.sharedmodels

import com.solnerio.data.pojo.response_model.mr_cr.Seat
import kotlinx.serialization.Serializable

@Serializable
data class SeatDetail(
    val membershipAmount: Price,
    val requiredSeats: Int,
    val seatId: String,
    val seat: Seat?
)
