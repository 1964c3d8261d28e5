/*
 * Holds one corporate employee's record decoded from a serialized response, with the department
 * and designation nested beside their plain ids and an optional reporting manager.
 */
package com.solnerio.data.pojo.response_model.corporate

import kotlinx.serialization.Serializable

/**
 * No property has a default value, so with default Json settings every key must be present in the
 * input, and only reportingManager accepts null.
 */
@Serializable
data class CorporateEmployeeDetailResponse(
    val corporateId: String,
    val createdAt: String,
    val department: Department,
    val departmentId: String,
    val designation: Designation,
    val designationId: String,
    val dob: String,
    val doj: String,
    val email: String,
    val employeeId: String,
    val firstName: String,
    val id: String,
    val isActivated: Boolean,
    val isAllowedBooking: Boolean,
    val isMailAllowed: Boolean,
    val lastLoginAt: String,
    val lastName: String,
    val middleName: String,
    val mobile: String,
    val reportingManager: ReportingManager?,
    val reportingManagerIds: List<String>,
    val roleId: String,
    val status: Int,
    val updatedAt: String,
)
