/*
 * Serializable membership record whose id and name may both be null.
 */
package com.solnerio.data.pojo.response_model.roster

import kotlinx.serialization.Serializable

@Serializable
data class MembershipInfo(
    val id: String?,
    val membershipName: String?
)
