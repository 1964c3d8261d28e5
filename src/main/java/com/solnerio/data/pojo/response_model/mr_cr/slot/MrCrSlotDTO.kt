/*
 * Holds one decoded slot record with pricing, extension and seat data; every field is nullable, so
 * callers must handle null.
 */
package com.solnerio.data.pojo.response_model.mr_cr.slot

import com.solnerio.data.pojo.sharedmodels.Price
import kotlinx.serialization.Serializable

@Serializable
data class MrCrSlotDTO(
	val minDuration: Int?,
	val isExtensionAllowed: Boolean?,
	val extension: Int?,
	val graceAmount: Price?,
	val isAllowedAddonHrs: Boolean?,
	val isPaymentAccepted: Boolean?,
	val isMultiSeater: Boolean?,
	val passAmount: Price?,
	val passId: String?,
	val seatId: String?,
	val seatsInUnit: Int?,
	val status: Int?,
	val seatDetails: SeatDetails?
)
