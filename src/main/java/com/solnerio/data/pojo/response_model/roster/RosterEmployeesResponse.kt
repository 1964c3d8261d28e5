/*
 * Serializable roster record with an id, a name and a list of assigned employee entries; all three
 * fields must be present.
 */
package com.solnerio.data.pojo.response_model.roster

import kotlinx.serialization.Serializable

@Serializable
data class RosterEmployeesResponse(
    val assignedEmployeesInfo: List<AssignedEmployeesInfo>,
    val id: String,
    val rosterName: String
)
