/*
 * Carries one membership entry, with its two amounts as PriceLong, and is decoded from serialized
 * data by kotlinx.serialization.
 */
package com.solnerio.data.pojo.response_model.trendy

import com.solnerio.data.pojo.sharedmodels.PriceLong
import kotlinx.serialization.Serializable

/**
 * None of the properties has a default value, so decoding fails when any of these keys is absent.
 */
@Serializable
data class Membership(
    val duration: String,
    val graceAmount: PriceLong,
    val isAllowedAddonHrs: Boolean,
    val isMultiSeater: Boolean,
    val membershipAmount: PriceLong,
    val membershipId: String,
    val seatId: String,
    val seatsInUnit: Int,
    val status: Int
)
