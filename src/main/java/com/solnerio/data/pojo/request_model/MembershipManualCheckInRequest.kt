/*
 * Pairs a membership id with the manual check-in body for one request.
 */
package com.solnerio.data.pojo.request_model

data class MembershipManualCheckInRequest(
    val membershipId:String,
    val membershipCheckIn: MembershipManualCheckIn
)
