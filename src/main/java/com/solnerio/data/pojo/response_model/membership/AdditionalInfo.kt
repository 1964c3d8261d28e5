/*
 * Carries billing-cycle, lock-in, requirements and note values for kotlinx.serialization; each may
 * be null.
 */
package com.solnerio.data.pojo.response_model.membership

import kotlinx.serialization.Serializable

@Serializable
data class AdditionalInfo(
	val additionalRequirements: String?,
	val billingCycle: Int?,
	val lockIn: Int?,
	val note: String?
)
