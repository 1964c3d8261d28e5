/*
 * Wraps a PagingRequest with a nullable integer membership filter that callers may leave null.
 */
package com.solnerio.data.pojo.request_model

data class PersonalMembershipRequest(
    val pagingRequest: PagingRequest,
    val membershipFilter: Int?,
)
