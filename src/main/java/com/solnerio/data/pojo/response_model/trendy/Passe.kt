/*
 * Holds one pass record for kotlinx.serialization, pairing pass and grace amounts with seat
 * details, acceptance flags and an integer status.
 */
package com.solnerio.data.pojo.response_model.trendy

import com.solnerio.data.pojo.sharedmodels.PriceLong
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding fails unless every key is present in the input.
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
