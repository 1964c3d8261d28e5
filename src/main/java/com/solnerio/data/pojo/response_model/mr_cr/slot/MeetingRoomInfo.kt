/*
 * Deserializable meeting-room slot data: nullable start time, end time and interval, plus a
 * required per-hour PriceLong amount.
 */
package com.solnerio.data.pojo.response_model.mr_cr.slot

import com.solnerio.data.pojo.sharedmodels.PriceLong
import kotlinx.serialization.Serializable

@Serializable
data class MeetingRoomInfo(
    val endTime: String?,
    val interval: Double?,
    val startTime: String?,
    val perHourAmount: PriceLong,
)
