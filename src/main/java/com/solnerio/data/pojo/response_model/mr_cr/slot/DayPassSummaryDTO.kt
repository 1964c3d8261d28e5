/*
 * Describes one day-pass booking summary as a kotlinx.serialization data class, with prices, tax,
 * coupon and GST details, and space and meeting-room info.
 */
package com.solnerio.data.pojo.response_model.mr_cr.slot

import com.solnerio.data.pojo.sharedmodels.CouponDetails
import com.solnerio.data.pojo.sharedmodels.GstDetails
import com.solnerio.data.pojo.sharedmodels.Price
import com.solnerio.data.pojo.response_model.day_pass.SpaceDetails
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and has no default, so callers must pass each one, null included,
 * when constructing.
 */
@Serializable
data class DayPassSummaryDTO(
    val amount: Price?,
    val bookingId: String?,
    val couponDetails: CouponDetails?,
    val date: String?,
    val gstDetails: GstDetails?,
    val id: String?,
    val meetingRoomInfo: MeetingRoomInfo?,
    val seatType: String?,
    val spaceDetails: SpaceDetails?,
    val tax: Int?,
    val taxableAmount: Price?,
    val totalAmount: Price?
)
