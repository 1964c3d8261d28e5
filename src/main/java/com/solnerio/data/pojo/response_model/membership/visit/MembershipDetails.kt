/*
 * Serializable membership record: a nullable Price grace amount plus nullable membership and type
 * ids.
 */
package com.solnerio.data.pojo.response_model.membership.visit

import com.solnerio.data.pojo.sharedmodels.Price
import kotlinx.serialization.Serializable

@Serializable
data class MembershipDetails(
    val graceAmount: Price?,
    val membershipId: String?,
    val typeId: String?
)
