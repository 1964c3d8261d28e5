/*
 * Describes one membership addon; timestamps stay strings and status stays a raw Int.
 */
package com.solnerio.data.pojo.response_model.membership

import kotlinx.serialization.Serializable

@Serializable
data class MembershipAddonResponse(
    val createdAt: String,
    val description: String,
    val id: String,
    val name: String,
    val status: Int,
    val updatedAt: String
)
