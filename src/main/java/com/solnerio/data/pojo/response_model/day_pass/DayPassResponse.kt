package com.solnerio.data.pojo.response_model.day_pass

import kotlinx.serialization.Serializable

/**
 * Response of v3/create-visit/{spaceId}: the visit id and the transaction id of its purchase.
 */
@Serializable
data class DayPassResponse(
    val id: String?,
    val transactionId: String?
)
