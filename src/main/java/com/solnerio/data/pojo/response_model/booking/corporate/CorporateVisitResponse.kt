/*
 * Holds one corporate visit record decoded through kotlinx.serialization, pairing visit and
 * membership fields with optional meeting-room, space and check-in details.
 */
package com.solnerio.data.pojo.response_model.booking.corporate

import com.solnerio.data.pojo.sharedmodels.CheckInDetails
import kotlinx.serialization.Serializable

/**
 * Only visitType is non-nullable, so a null there fails decoding, while every other field accepts
 * a JSON null.
 */
@Serializable
data class CorporateVisitResponse(
    val visitId: String?,
    val membershipId: String?,
    val membershipName: String?,
    val visitDate: String?,
    val visitTime: String?,
    val visitType: Int,
    val bookingId: String?,
    val visitStatus: String?,
    val membershipType: String?,
    val meetingRoomDetails: MeetingRoomDetails?,
    val spaceDetails: SpaceDetails?,
    val checkInDetails: CheckInDetails?
)
