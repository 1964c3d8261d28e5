/*
 * Serializable holder of nullable start and end time strings plus a Double interval.
 */
package com.solnerio.data.pojo.response_model.booking.personal

import kotlinx.serialization.Serializable

@Serializable
data class MeetingRoomInfo(
    val endTime: String?,
    val interval: Double?,
    val startTime: String?
)
