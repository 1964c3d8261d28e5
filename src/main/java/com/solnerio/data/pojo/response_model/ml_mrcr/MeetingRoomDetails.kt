/*
 * Holds the slot times as strings and a seat count; decoding fails if any is absent.
 */
package com.solnerio.data.pojo.response_model.ml_mrcr

import kotlinx.serialization.Serializable

@Serializable
data class MeetingRoomDetails(
    val endTime: String,
    val seatCount: Int,
    val startTime: String
)
