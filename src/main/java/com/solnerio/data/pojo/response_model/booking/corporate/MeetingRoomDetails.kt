/*
 * Holds a meeting room booking's time window, seat count and payable and total PriceLong amounts,
 * decoded by kotlinx.serialization from JSON keys named like the properties.
 */
package com.solnerio.data.pojo.response_model.booking.corporate

import com.solnerio.data.pojo.sharedmodels.PriceLong
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding throws if any of the five keys is missing; the times stay
 * unparsed strings.
 */
@Serializable
data class MeetingRoomDetails(
    @SerialName("endTime")
    val endTime: String,
    @SerialName("payableAmount")
    val payableAmount: PriceLong,
    @SerialName("seatCount")
    val seatCount: Int,
    @SerialName("startTime")
    val startTime: String,
    @SerialName("totalCost")
    val totalCost: PriceLong
)
