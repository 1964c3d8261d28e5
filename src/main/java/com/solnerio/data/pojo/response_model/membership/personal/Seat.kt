/*
 * Serializable seat record with an id, a name and a multi-seater flag, all nullable.
 */
package com.solnerio.data.pojo.response_model.membership.personal

import kotlinx.serialization.Serializable

@Serializable
data class Seat(
    val id: String?,
    val isMultiSeater: Boolean?,
    val name: String?
)
