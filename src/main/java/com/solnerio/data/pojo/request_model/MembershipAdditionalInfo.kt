package com.solnerio.data.pojo.request_model

import kotlinx.serialization.Serializable

/**
 * Same keys as the summary's membership.AdditionalInfo.
 */
@Serializable
data class MembershipAdditionalInfo(
    val additionalRequirements: String?,
    val billingCycle: Int,
    val lockIn: Int,
    val note: String?
)
