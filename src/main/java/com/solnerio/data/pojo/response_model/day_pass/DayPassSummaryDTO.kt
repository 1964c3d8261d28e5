/*
 * Carries a booking summary read through kotlinx.serialization: ids, date, seat type, space and
 * meeting-room details, and the amount, tax, GST and coupon figures.
 */
package com.solnerio.data.pojo.response_model.day_pass

import com.solnerio.data.pojo.response_model.mr_cr.slot.MeetingRoomInfo
import com.solnerio.data.pojo.sharedmodels.CouponDetails
import com.solnerio.data.pojo.sharedmodels.GstDetails
import com.solnerio.data.pojo.sharedmodels.PriceLong
import kotlinx.serialization.Serializable

/**
 * Every property is nullable but has no default, so under default settings each key must be
 * present in the input, though its value may be null.
 */
@Serializable
data class DayPassSummaryDTO(
    val amount: PriceLong?,
    val bookingId: String?,
    val couponDetails: CouponDetails?,
    val date: String?,
    val gstDetails: GstDetails?,
    val id: String?,
    val meetingRoomInfo: MeetingRoomInfo?,
    val seatType: String?,
    val spaceDetails: SpaceDetails?,
    val tax: Int?,
    val taxableAmount: PriceLong?,
    val totalAmount: PriceLong?
)
