/*
 * Kotlinx-serializable entry describing one brand: name, enterprise id, image string, PriceLong
 * price and visit count, each nullable so JSON nulls decode cleanly.
 */
package com.solnerio.data.pojo.response_model.membership.brand_bundle_summary

import com.solnerio.data.pojo.sharedmodels.PriceLong
import kotlinx.serialization.Serializable

@Serializable
data class BrandInfo(
    val brandName: String?,
    val enterpriseId: String?,
    val image: String?,
    val price: PriceLong?,
    val visits: Int?
)
