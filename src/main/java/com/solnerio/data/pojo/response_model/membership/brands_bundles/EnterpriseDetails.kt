/*
 * Decoded enterprise entry that carries its id, the membership price as a shared price model, a
 * seat count and the nested enterprise record.
 */
package com.solnerio.data.pojo.response_model.membership.brands_bundles

import com.solnerio.data.pojo.response_model.membership.purchased_memberships.Enterprise
import com.solnerio.data.pojo.sharedmodels.Price
import kotlinx.serialization.Serializable

@Serializable
data class EnterpriseDetails(
    val enterpriseId: String?,
    val membershipAmount: Price?,
    val requiredSeats: Int?,
    val enterprise: Enterprise?
)
