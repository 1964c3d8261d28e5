/*
 * Bundles a membership ID, a nullable employee ID and a MembershipManualCheckIn payload.
 */
package com.solnerio.data.pojo.request_model

data class CorporateFixedMembershipRequest(
    val membershipId: String,
    val employeeId: String?,
    val membershipCheckIn: MembershipManualCheckIn
)
