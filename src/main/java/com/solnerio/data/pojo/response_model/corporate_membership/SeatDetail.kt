/*
 * Serializable seat entry holding a seat id, required seat count and membership amount as Price,
 * each nullable.
 */
package com.solnerio.data.pojo.response_model.corporate_membership

import com.solnerio.data.pojo.sharedmodels.Price
import kotlinx.serialization.Serializable

@Serializable
data class SeatDetail(
    val membershipAmount: Price?,
    val requiredSeats: Int?,
    val seatId: String?
)
