/*
 * Serializable response shape pairing a space id with its nullable list of possibly-null seat
 * entries.
 */
package com.solnerio.data.pojo.response_model.corporate_membership

import kotlinx.serialization.Serializable

@Serializable
data class Details(
    val seatDetails: List<SeatDetail?>?,
    val spaceId: String?
)
