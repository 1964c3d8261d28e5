/*
 * Holds a membership bundle summary decoded with kotlinx.serialization: amounts, coupon, GST,
 * membership and tax data, with each field nullable.
 */
package com.solnerio.data.pojo.response_model.membership.brand_bundle_summary

import com.solnerio.data.pojo.sharedmodels.CouponDetails
import com.solnerio.data.pojo.sharedmodels.GstDetails
import com.solnerio.data.pojo.sharedmodels.PriceLong
import kotlinx.serialization.Serializable

/**
 * No field has a default value, so under default Json settings every key must be present in the
 * input, though its value may be null.
 */
@Serializable
data class BundleSummaryDTO(
    val amount: PriceLong?,
    val couponDetails: CouponDetails?,
    val date: String?,
    val gstDetails: GstDetails?,
    val id: String?,
    val membershipDetails: MembershipDetails?,
    val tax: Long?,
    val taxableAmount: PriceLong?,
    val totalAmount: PriceLong?
)
