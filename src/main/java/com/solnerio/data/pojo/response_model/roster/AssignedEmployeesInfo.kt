/*
 * Serializable employee record with contact details, departments and designations; every field is
 * required when decoded, and only middleName may be null.
 */
package com.solnerio.data.pojo.response_model.roster

import kotlinx.serialization.Serializable

@Serializable
data class AssignedEmployeesInfo(
    val department: List<Department>,
    val designation: List<Designation>,
    val email: String,
    val employeeId: String,
    val firstName: String,
    val id: String,
    val lastName: String,
    val middleName: String?,
    val mobile: String
)
