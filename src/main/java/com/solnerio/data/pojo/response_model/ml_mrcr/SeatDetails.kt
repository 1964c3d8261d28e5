/*
 * Pairs two PriceLong amounts, amount and graceAmount, with a nested Seat and a separate seatId
 * string, all serializable with kotlinx.serialization.
 */
package com.solnerio.data.pojo.response_model.ml_mrcr

import com.solnerio.data.pojo.sharedmodels.PriceLong
import kotlinx.serialization.Serializable

@Serializable
data class SeatDetails(val amount: PriceLong,
                       val graceAmount: PriceLong,
                       val seat: Seat,
                       val seatId: String,
)
