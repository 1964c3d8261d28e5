/*
 * Serializable seat record; its id, name and multi-seater flag may each be null.
 */
package com.solnerio.data.pojo.response_model.membership.purchased_memberships

import kotlinx.serialization.Serializable

@Serializable
data class Seat(
    val id: String?,
    val isMultiSeater: Boolean?,
    val name: String?
)
