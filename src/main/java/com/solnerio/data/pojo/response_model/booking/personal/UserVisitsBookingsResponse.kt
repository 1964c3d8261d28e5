/*
 * Holds one user visit booking decoded from a response, with its visit counts, status, date and
 * time, and nested space, membership, category, meeting-room and check-in details.
 */
package com.solnerio.data.pojo.response_model.booking.personal

import com.solnerio.data.pojo.sharedmodels.CategoryDetails
import com.solnerio.data.pojo.sharedmodels.CheckInDetails
import kotlinx.serialization.Serializable

/**
 * Only bookingId is non-null, and only visitType has a default, so kotlinx.serialization can
 * decode input lacking visitType and fills it with an empty string.
 */
@Serializable
data class UserVisitsBookingsResponse(
    val bookingId:String,
    val isMembershipVisit:Boolean?,
    val spaceDetails:SpaceDetails?,
    val membershipDetails: MembershipDetails?,
    val categoryDetails: CategoryDetails?,
    val totalVisits:Int?,
    val userId:String?,
    val visitDate:String?,
    val visitId:String?,
    val visitStatus:Int?,
    val visitTime:String?,
    val remainingVisit:Int?,
    val requestedVisits:Int?,
    val  visitType: String? = "",
    val meetingRoomInfo: MeetingRoomInfo?,
    val checkInDetails: CheckInDetails?
)
