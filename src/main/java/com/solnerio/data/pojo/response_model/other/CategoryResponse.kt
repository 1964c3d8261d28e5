/*
 * Serializable category record holding a count, an id and a name, all nullable.
 */
package com.solnerio.data.pojo.response_model.other

import kotlinx.serialization.Serializable

@Serializable
data class CategoryResponse(
    val count: Int?,
    val id: String?,
    val name: String?
)
