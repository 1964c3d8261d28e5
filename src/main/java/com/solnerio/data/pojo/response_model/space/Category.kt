/*
 * Serializable response model pairing a nullable category id and CategoryInfo with a non-null
 * integer count.
 */
package com.solnerio.data.pojo.response_model.space

import kotlinx.serialization.Serializable

@Serializable
data class Category (
    val categoryId: String?,
    val categoryInfo: CategoryInfo?,
    val count: Int
)
