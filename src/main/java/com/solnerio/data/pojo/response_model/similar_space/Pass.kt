/*
 * Carries one pass's price amounts, seat identifiers, flags and integer status for serialization.
 */
package com.solnerio.data.pojo.response_model.similar_space

import com.solnerio.data.pojo.sharedmodels.Price
import kotlinx.serialization.Serializable

/**
 * Every property is nullable, so a JSON null decodes to null rather than failing.
 */
@Serializable
data class Pass(
    val graceAmount: Price?,
    val isAllowedAddonHrs: Boolean?,
    val isMultiSeater: Boolean?,
    val passAmount: Price?,
    val passId: String?,
    val seatId: String?,
    val seatsInUnit: Int?,
    val status: Int?
)
