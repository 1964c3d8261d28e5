/*
 * Holds a non-null space id and seat type as strings.
 */
package com.solnerio.data.pojo.request_model

data class MrCrPassRequest(
    val spaceId: String,
    val seatType: String
)
