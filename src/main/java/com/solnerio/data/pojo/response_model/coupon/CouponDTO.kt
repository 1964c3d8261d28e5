/*
 * Holds one coupon record decoded through kotlinx serialization, with its code, date range,
 * discount settings, usage limit, display flags, terms and linked space info.
 */
package com.solnerio.data.pojo.response_model.coupon

import com.solnerio.data.pojo.response_model.roster.SpaceInfo
import com.solnerio.data.pojo.sharedmodels.Price
import kotlinx.serialization.Serializable

/**
 * Every field except maxAmount is nullable, so maxAmount must always carry a Price while any other
 * value may be null.
 */
@Serializable
data class CouponDTO(
    val couponCode: String?,
    val couponType: Int?,
    val createdAt: String?,
    val dateFrom: String?,
    val dateTo: String?,
    val description: String?,
    val discountValue: Int?,
    val id: String?,
    val isAppliedByDate: Boolean?,
    val isCashback: Boolean?,
    val isPercentDiscount: Boolean?,
    val maximumUsage: Int?,
    val maxAmount: Price,
    val showToUsers: Boolean?,
    val spaceInfo: SpaceInfo?,
    val status: Int?,
    val tagline: String?,
    val tnc: List<String?>?,
    val updatedAt: String?
)
