/*
 * Carries a membership summary decoded with kotlinx.serialization, and every property is nullable,
 * so a JSON null in any field decodes instead of failing.
 */
package com.solnerio.data.pojo.response_model.membership

import com.solnerio.data.pojo.sharedmodels.GSTResponse
import com.solnerio.data.pojo.sharedmodels.Price
import kotlinx.serialization.Serializable

@Serializable
data class MembershipSummaryResponse(
    val details: Details?,
    val endDate: String?,
    val gstDetails: List<GSTResponse>?,
    val id: String?,
    val membershipName: String?,
    val membershipStatus: Int?,
    val startDate: String?,
    val status: Int?,
    val tax: Int?,
    val totalAmount: Price?,
    val typeId: String?,
    val userId: String?
)
