/*
 * Carries an employee ID, count, page and a nullable integer status filter.
 */
package com.solnerio.data.pojo.request_model

data class CorporateMembershipRequest(
    val employeeId: String,
    val filterStatus: Int?,
    val count: Int,
    val page: Int
)
