/*
 * Holds a required integer coupon type plus optional space, enterprise and category-ID list
 * filters, each allowed to be null.
 */
package com.solnerio.data.pojo.request_model

class GetCouponRequest (
    val couponType: Int,
    val spaceId: String?,
    val enterpriseId: String?,
    val categoryId: List<String>?,
)
