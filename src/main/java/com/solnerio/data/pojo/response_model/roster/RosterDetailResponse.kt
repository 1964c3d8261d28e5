/*
 * Carries a roster's details decoded with kotlinx.serialization; every field is nullable, so
 * explicit JSON nulls decode to null.
 */
package com.solnerio.data.pojo.response_model.roster

import kotlinx.serialization.Serializable

/**
 * The generated serializer matches JSON keys to these property names.
 */
@Serializable
data class RosterDetailResponse(
    val id: String?,
    val rosterName: String?,
    val membershipInfo: MembershipInfo?,
    val membershipId: String?,
    val spaceId: String?,
    val spaceInfo: SpaceInfo?,
    val assignedEmployees: List<AssignedEmployees>?,
    val assignedEmployeesInfo: List<RosterAssignedEmployeesInfo>?,
    val workDays: WorkDays?,
)
