/*
 * Holds one membership category entry: its details, id, price and required seat count.
 */
package com.solnerio.data.pojo.response_model.membership.custom

import com.solnerio.data.pojo.sharedmodels.CategoryDetails
import com.solnerio.data.pojo.sharedmodels.Price
import kotlinx.serialization.Serializable

/**
 * Every property is nullable, so JSON null values decode without error.
 */
@Serializable
data class CategoryDetail(
    val category: CategoryDetails?,
    val categoryId: String?,
    val membershipAmount: Price?,
    val requiredSeats: Int?,
)
