/*
 * Serializable record pairing a category and its id with a membership price and nullable counts of
 * required seats and remaining visits.
 */
package com.solnerio.data.pojo.sharedmodels

import kotlinx.serialization.Serializable

@Serializable
data class BrandBundleCategoryDetail(
    val category: CategoryDetails?,
    val categoryId: String?,
    val membershipAmount: Price?,
    val requiredSeats: Int?,
    val remainingVisits: Int?
)
