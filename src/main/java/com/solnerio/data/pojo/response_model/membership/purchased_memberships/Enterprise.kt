/*
 * Serializable model of an enterprise: its id, name and brand logo, each possibly null.
 */
package com.solnerio.data.pojo.response_model.membership.purchased_memberships

import kotlinx.serialization.Serializable

@Serializable
data class Enterprise(
    val id: String?,
    val name: String?,
    val brandLogo: String?,
)
