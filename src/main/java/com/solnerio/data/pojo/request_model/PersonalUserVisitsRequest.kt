/*
 * Wraps a PagingRequest with a nullable booking filter and a search token that defaults to null
 * when omitted.
 */
package com.solnerio.data.pojo.request_model

data class PersonalUserVisitsRequest(
    val pagingRequest: PagingRequest,
    val bookingFilter: Int?,
    val searchToken: String? = null,
)
