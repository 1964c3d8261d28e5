/*
 * Pairs a membership id with the additional-info payload for one request.
 */
package com.solnerio.data.pojo.request_model

data class MembershipAdditionalInfoRequest(
    val membershipId:String,
    val membershipAdditionalInfo: MembershipAdditionalInfo
)
