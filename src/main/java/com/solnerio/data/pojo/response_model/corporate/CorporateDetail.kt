/*
 * Serializable link of a corporate id to an employee id, with an integer status.
 */
package com.solnerio.data.pojo.response_model.corporate

import kotlinx.serialization.Serializable

@Serializable
data class CorporateDetail(
    val corporateId: String,
    val employeeId: String,
    val status: Int
)
