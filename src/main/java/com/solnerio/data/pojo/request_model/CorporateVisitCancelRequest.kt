/*
 * Serialized request body carrying a booking id, written under the JSON key "id", plus a
 * cancellation reason.
 */
package com.solnerio.data.pojo.request_model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CorporateVisitCancelRequest(
    @SerialName("id")
    val bookingId: String,
    val cancellationReason: String,
)
