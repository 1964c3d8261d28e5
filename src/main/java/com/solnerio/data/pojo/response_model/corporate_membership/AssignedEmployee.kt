/*
 * Holds one employee's name and contact fields for kotlinx.serialization decoding; each field
 * accepts null.
 */
package com.solnerio.data.pojo.response_model.corporate_membership

import kotlinx.serialization.Serializable

@Serializable
data class AssignedEmployee(
    val email: String?,
    val firstName: String?,
    val id: String?,
    val lastName: String?,
    val middleName: String?,
    val mobile: String?
)
