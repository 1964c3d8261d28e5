/*
 * Serializable response wrapper whose only field, membershipDetails, may be null.
 */
package com.solnerio.data.pojo.response_model.membership.visit

import kotlinx.serialization.Serializable

@Serializable
data class Details(
    val membershipDetails: MembershipDetails?
)
