/*
 * Carries a page number and page size, both kept as strings rather than integers.
 */
package com.solnerio.data.pojo.request_model

data class PagingRequest(
    val pageNo: String,
    val pageSize: String,
)
