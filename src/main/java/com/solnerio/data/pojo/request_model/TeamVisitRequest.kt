/*
 * Bundles a reporting manager id with a paging request in one value.
 */
package com.solnerio.data.pojo.request_model

data class TeamVisitRequest(
    val reportingManagerId: String,
    val pagingRequest: PagingRequest
)
