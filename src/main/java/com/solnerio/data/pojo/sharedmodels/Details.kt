/*
 * Serializable model linking one space identifier to the list of seat details belonging to it.
 */
package com.solnerio.data.pojo.sharedmodels

import kotlinx.serialization.Serializable

@Serializable
data class Details(
    val seatDetails: List<SeatDetail>,
    val spaceId: String
)
