/*
 * Models one employee assigned to a roster, with every field nullable.
 */
package com.solnerio.data.pojo.response_model.roster

import kotlinx.serialization.Serializable

/**
 * The generated serializer uses the property names as keys.
 */
@Serializable
data class RosterAssignedEmployeesInfo (
    val id          : String?,
    val employeeId  : String?,
    val firstName   : String?,
    val lastName    : String?
)
