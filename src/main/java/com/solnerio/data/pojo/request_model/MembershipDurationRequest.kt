/*
 * Bundles a membership id with the serializable duration body for one request.
 */
package com.solnerio.data.pojo.request_model

data class MembershipDurationRequest(
    val membershipDuration: MembershipDuration,
    val membershipId:String,
)
