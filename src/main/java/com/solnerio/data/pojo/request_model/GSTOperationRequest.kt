/*
 * Pairs an id with a GST id, both required strings.
 */
package com.solnerio.data.pojo.request_model

data class GSTOperationRequest(
    val id: String,
    val gstId: String,
)
