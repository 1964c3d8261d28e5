/*
 * Serializable record of an employee's name, contact details and designation, with every field
 * nullable.
 */
package com.solnerio.data.pojo.response_model.visit

import kotlinx.serialization.Serializable

/**
 * No property has a default, so under default Json settings each key must appear, though its value
 * may be null.
 */
@Serializable
data class EmployeeInfo(
    val designationId: String?,
    val designationName: String?,
    val email: String?,
    val firstName: String?,
    val id: String?,
    val lastName: String?,
    val middleName: String?,
    val mobile: String?
)
