/*
 * Decoded booking record whose nested detail objects are non-null and have no defaults, so a
 * payload that omits them fails to deserialize.
 */
package com.solnerio.data.pojo.response_model.ml_mrcr

import kotlinx.serialization.Serializable

@Serializable
data class CorporateMrCrBookingResponse(
    val id: String?,
    val spaceDetails: SpaceDetail,
    val details: SeatDetails,
    val membershipId : String?,
    val meetingRoomDetails : MeetingRoomDetails,
    val visitDate : String?,
    val visitTime : String?
)
