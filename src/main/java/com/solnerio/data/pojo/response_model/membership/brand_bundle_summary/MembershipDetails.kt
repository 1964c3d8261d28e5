/*
 * Serializable membership summary pairing a name with lists of BrandInfo and CategoryInfo entries;
 * each of the three may be null.
 */
package com.solnerio.data.pojo.response_model.membership.brand_bundle_summary

import kotlinx.serialization.Serializable

@Serializable
data class MembershipDetails (
    val brandInfo: List<BrandInfo>?,
    val categoryInfo: List<CategoryInfo>?,
    val name: String?
)
