/*
 * Request holding a nullable status filter, an employee id and paging parameters.
 */
package com.solnerio.data.pojo.request_model

data class CorporateVisitRequest(
    val filterStatus:Int?,
    val employeeId:String,
    val pagingRequest: PagingRequest
)
