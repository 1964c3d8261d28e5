/*
 * Serializable pass response holding duration, seat count and a nested Seat; only passAmount
 * accepts null.
 */
package com.solnerio.data.pojo.response_model.mr_cr

import com.solnerio.data.pojo.sharedmodels.Price
import kotlinx.serialization.Serializable

@Serializable
data class PassDetails(
    val duration: Int,
    val passAmount: Price?,
    val seat: Seat,
    val seatId: String,
    val seats: Int
)
