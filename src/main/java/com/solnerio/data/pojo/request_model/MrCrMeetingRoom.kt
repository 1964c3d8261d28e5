/*
 * Carries a pass id, start time, end time and visit date, each nullable, serializable with
 * kotlinx.
 */
package com.solnerio.data.pojo.request_model

import kotlinx.serialization.Serializable

@Serializable
data class MrCrMeetingRoom(
    val passId: String?,
    val startTime: String?,
    val endTime: String?,
    val visitDate: String?
)
