/*
 * Deserializable referral-offer record; all six fields are nullable, so JSON nulls decode without
 * error.
 */
package com.solnerio.data.pojo.response_model.refer

import kotlinx.serialization.Serializable

@Serializable
data class ReferAndEarnDTO(
    val bonusAmount: Int?,
    val description: String?,
    val icon: String?,
    val id: String?,
    val referralType: Int?,
    val title: String?
)
