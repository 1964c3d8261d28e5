/*
 * Pairs a required space id with one MrCrMeetingRoom payload.
 */
package com.solnerio.data.pojo.request_model

data class MrCrMeetingRoomRequest(
    val spaceId: String,
    val mrCrMeetingRoom: MrCrMeetingRoom
)
