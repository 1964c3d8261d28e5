/*
 * Pairs a required coupon code with a nested GetCouponRequest; neither field accepts null.
 */
package com.solnerio.data.pojo.request_model

data class SearchCouponRequest(
    val couponCode: String,
    val couponRequest: GetCouponRequest
)
