/*
 * Pairs an id and name with a membership list; each field must decode present and non-null.
 */
package com.solnerio.data.pojo.response_model.membership

import kotlinx.serialization.Serializable

@Serializable
data class FixedMembershipRequirementResponse(
    val id: String,
    val memberships: List<Membership>,
    val name: String
)
