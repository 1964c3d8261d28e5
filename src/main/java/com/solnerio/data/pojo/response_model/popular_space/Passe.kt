/*
 * Pass tied to one seat, with its prices, seat details and booking flags.
 */
package com.solnerio.data.pojo.response_model.popular_space

import com.solnerio.data.pojo.sharedmodels.PriceLong
import kotlinx.serialization.Serializable

/**
 * No field has a default, so kotlinx decoding fails when any key is missing.
 */
@Serializable
data class Passe(
    val graceAmount: PriceLong,
    val isAllowedAddonHrs: Boolean,
    val isMultiSeater: Boolean,
    val isPaymentAccepted: Boolean,
    val passAmount: PriceLong,
    val passId: String,
    val seatDetails: SeatDetails,
    val seatId: String,
    val seatsInUnit: Int,
    val status: Int
)
