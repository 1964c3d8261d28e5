/*
 * Serializable membership detail pairing an enterprise id with the membership price, required seat
 * count and nested Enterprise, all nullable.
 */
package com.solnerio.data.pojo.response_model.membership.purchased_memberships

import com.solnerio.data.pojo.sharedmodels.Price
import kotlinx.serialization.Serializable

@Serializable
data class EnterpriseDetail(
    val enterpriseId: String?,
    val membershipAmount: Price?,
    val requiredSeats: Int?,
    val enterprise: Enterprise?
)
