/*
 * Pairs an optional id with a page number and page size, both passed as strings.
 */
package com.solnerio.data.pojo.request_model

data class PagingDataRequest(
    val id: String?,
    val pageNo: String,
    val pageSize: String,
)
