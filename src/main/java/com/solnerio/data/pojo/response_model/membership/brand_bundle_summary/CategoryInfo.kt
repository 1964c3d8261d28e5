/*
 * Serializable category entry holding an id, name, PriceLong price and visit count; every field
 * may be null.
 */
package com.solnerio.data.pojo.response_model.membership.brand_bundle_summary

import com.solnerio.data.pojo.sharedmodels.PriceLong
import kotlinx.serialization.Serializable

@Serializable
data class CategoryInfo (
    val categoryId: String?,
    val categoryName: String?,
    val price: PriceLong?,
    val visits: Int?
)
