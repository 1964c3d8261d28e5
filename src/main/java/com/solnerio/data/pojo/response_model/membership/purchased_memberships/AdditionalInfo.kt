/*
 * Carries optional extra terms of a purchased membership, decoded from JSON by
 * kotlinx.serialization.
 */
package com.solnerio.data.pojo.response_model.membership.purchased_memberships

import kotlinx.serialization.Serializable

/**
 * Fields are nullable but have no defaults, so each key must still be present unless the Json
 * decoder is configured otherwise.
 */
@Serializable
data class AdditionalInfo(
    val additionalRequirements: String?,
    val billingCycle: Int?,
    val lockIn: Int?,
    val note: String?,
)
