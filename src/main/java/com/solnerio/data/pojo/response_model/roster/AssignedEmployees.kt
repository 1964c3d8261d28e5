/*
 * Serializable roster entry in which employeeId may be null, while a missing or null addedAt fails
 * decoding.
 */
package com.solnerio.data.pojo.response_model.roster

import kotlinx.serialization.Serializable

@Serializable
data class AssignedEmployees(
    val employeeId: String?,
    val addedAt: String
)
