/*
 * Holds one offer decoded through kotlinx.serialization; every property is nullable except
 * categoryId, which is a list of strings.
 */
package com.solnerio.data.pojo.response_model.other.offers

import com.solnerio.data.pojo.response_model.other.Banner
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so a default Json configuration rejects input that lacks any
 * key, even a nullable one.
 */
@Serializable
data class OfferResponse(
    val animationType: String?,
    val banner: Banner?,
    val bannerAltTags: String?,
    val categoryId: List<String>,
    val couponId: String?,
    val createdAt: String?,
    val description: String?,
    val id: String?,
    val listTypeId: String?,
    val redirectionLink: String?,
    val status: Int?,
    val title: String?,
    val tnc: String?,
    val updatedAt: String?,
    val userFrontsId: String?
)
