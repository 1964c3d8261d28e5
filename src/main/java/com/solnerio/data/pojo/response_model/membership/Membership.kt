/*
 * Holds one membership's seat details, duration and price amounts as serializable response data.
 */
package com.solnerio.data.pojo.response_model.membership

import com.solnerio.data.pojo.sharedmodels.Price
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding needs every key present.
 */
@Serializable
data class Membership(
    val duration: String,
    val graceAmount: Price,
    val membershipAmount: Price,
    val seatId: String, //Seat id
    val seatInfo: SeatInfo,

    val isMultiSeater: Boolean,
    val seatsInUnit: Int,
)
