/*
 * Holds one pass record for JSON. It carries the ids, the pass and grace prices, the seat flags
 * and the seat details, and both Gson and kotlinx serialization use the same key names.
 */
package com.solnerio.data.pojo.sharedmodels

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so Gson leaves absent keys null, while kotlinx serialization under
 * default settings still treats every key as required.
 */
@Serializable
data class Pass(
    @SerializedName("passId")
    var passId: String?,
    @SerializedName("seatId")
    var seatId: String?,
    @SerializedName("passAmount")
    var passAmount: Price?,
    @SerializedName("graceAmount")
    var graceAmount: Price?,
    @SerializedName("isMultiSeater")
    var isMultiSeater: Boolean?,
    @SerializedName("seatsInUnit")
    var seatsInUnit: String?,
    @SerializedName("isAllowedAddonHrs")
    var isAllowedAddonHrs: Boolean?,
    @SerializedName("seatDetails")
    var seatDetails: SeatDetails?
)
