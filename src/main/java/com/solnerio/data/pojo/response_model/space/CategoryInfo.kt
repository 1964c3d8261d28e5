/*
 * Serializable category entry with ids, shared category details and a min-to-max price range;
 * every field is non-null and has no default.
 */
package com.solnerio.data.pojo.response_model.space

import com.solnerio.data.pojo.sharedmodels.CategoryDetails
import com.solnerio.data.pojo.sharedmodels.Price
import kotlinx.serialization.Serializable

@Serializable
data class CategoryInfo(
    val category: CategoryDetails,
    val categoryId: String,
    val id: String,
    val maxRange: Price,
    val minRange: Price
)
