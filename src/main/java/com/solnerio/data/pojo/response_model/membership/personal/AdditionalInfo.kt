/*
 * Serializable holder for extra membership details; every field is nullable, so callers must
 * null-check each one.
 */
package com.solnerio.data.pojo.response_model.membership.personal

import kotlinx.serialization.Serializable

@Serializable
data class AdditionalInfo(
    val additionalRequirements: String?,
    val billingCycle: Int?,
    val lockIn: Int?,
    val note: String?
)
