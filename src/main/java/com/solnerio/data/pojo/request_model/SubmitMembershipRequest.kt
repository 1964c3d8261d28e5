/*
 * Pairs a required membership id with a non-null IsCorporateAdopted value.
 */
package com.solnerio.data.pojo.request_model

data class SubmitMembershipRequest(
    val membershipId: String,
    val isCorporateAdopted: IsCorporateAdopted
)
