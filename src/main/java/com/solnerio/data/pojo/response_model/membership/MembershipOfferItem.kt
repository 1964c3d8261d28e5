/*
 * Holds one membership offer for a seat: its duration, grace price, optional membership price,
 * seat details and multi-seater flag.
 */
package com.solnerio.data.pojo.response_model.membership

import com.google.gson.annotations.SerializedName
import com.solnerio.data.pojo.sharedmodels.Price
import kotlinx.serialization.Serializable

/**
 * seatsInUnit is the only mutable, nullable string field; its Gson key matches the property name.
 */
@Serializable
data class MembershipOfferItem(
    val duration: String,
    val graceAmount: Price,
    val membershipAmount: Price?,
    val seatId: String,
    val seatInfo: SeatInfo,
    val isMultiSeater: Boolean,
    @SerializedName("seatsInUnit")
    var seatsInUnit:String?

)
