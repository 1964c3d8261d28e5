/*
 * Kotlinx-serializable membership detail that pairs an enterprise and its id with a membership
 * amount as a shared Price and a required seat count, every field nullable.
 */
package com.solnerio.data.pojo.response_model.membership.personal

import com.solnerio.data.pojo.sharedmodels.Price
import kotlinx.serialization.Serializable

@Serializable
data class EnterpriseDetail(
    val enterprise: Enterprise?,
    val enterpriseId: String?,
    val membershipAmount: Price?,
    val requiredSeats: Int?
)
