/*
 * Carries one decoded space category with its category details, price range, visit amount and
 * status.
 */
package com.solnerio.data.pojo.response_model.space

import com.solnerio.data.pojo.sharedmodels.CategoryDetails
import com.solnerio.data.pojo.sharedmodels.Price
import kotlinx.serialization.Serializable

/**
 * Each property is nullable, so JSON nulls decode; readers must null-check.
 */
@Serializable
data class SpaceCategory(
    val category: CategoryDetails?,
    val categoryId: String?,
    val createdAt: String?,
    val id: String?,
    val maxRange: Price?,
    val minRange: Price?,
    val status: Int?,
    val updatedAt: String?,
    val visitAmount: Price?
)
