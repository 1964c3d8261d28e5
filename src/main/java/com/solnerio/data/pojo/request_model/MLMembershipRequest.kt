package com.solnerio.data.pojo.request_model

/**
 * membershipId (and userId, the corporate employee id) fill the path; checkIn is the body.
 */
data class MLMembershipRequest(
    val membershipId: String,
    val userId: String? = null,
    val checkIn: MLMembership?
)
