/*
 * Groups a list of ImageRequest values under one non-null query id.
 */
package com.solnerio.data.pojo.request_model

data class QueryImageRequest(
    val queryId: String,
    val images: List<ImageRequest>
)
