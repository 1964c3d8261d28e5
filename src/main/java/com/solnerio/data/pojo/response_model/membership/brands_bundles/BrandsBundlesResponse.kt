/*
 * Holds a decoded JSON membership bundle response, with prices, visit count, terms text and
 * numeric status codes.
 */
package com.solnerio.data.pojo.response_model.membership.brands_bundles

import com.solnerio.data.pojo.sharedmodels.Price
import kotlinx.serialization.Serializable

/**
 * Only tax is non-nullable, so a JSON null there fails decoding, while every other field accepts
 * null.
 */
@Serializable
data class BrandsBundlesResponse(
    val description: String?,
    val details: Details?,
    val graceAmount: Price?,
    val id: String?,
    val membershipAmount: Price?,
    val status: Int?,
    val tnc: String?,
    val totalVisits: Int?,
    val typeId: Int?,
    val tax: Int
)
