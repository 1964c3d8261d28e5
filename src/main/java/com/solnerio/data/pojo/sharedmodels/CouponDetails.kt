package com.solnerio.data.pojo.sharedmodels

import kotlinx.serialization.Serializable

/**
 * The coupon applied to a purchase summary; amount is the discount.
 */
@Serializable
data class CouponDetails(
    val id: String?,
    val code: String?,
    val amount: Price?,
    val details: String?
)
