/*
 * Asks for a page of roster entries; the employee id may be null, the paging request may not.
 */
package com.solnerio.data.pojo.request_model

data class RosterListRequest(
    val employeeId: String?,
    val pagingRequest: PagingRequest
)
