/*
 * Holds a day pass's price, seat details and seat id, each nullable, for kotlinx.serialization.
 */
package com.solnerio.data.pojo.response_model.day_pass

import com.solnerio.data.pojo.sharedmodels.Price
import kotlinx.serialization.Serializable

@Serializable
data class PassDetails(
    val passAmount: Price?,
    val seatDetails: SeatDetails?,
    val seatId: String?
)
