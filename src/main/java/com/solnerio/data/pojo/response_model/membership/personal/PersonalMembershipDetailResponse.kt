/*
 * Holds one personal membership record decoded with kotlinx.serialization, keeping dates as
 * strings, statuses as integer codes, and nesting details and type info.
 */
package com.solnerio.data.pojo.response_model.membership.personal

import com.solnerio.data.pojo.sharedmodels.TypeInfo
import kotlinx.serialization.Serializable

/**
 * remainingVisits is the only non-nullable field, so a JSON null there fails decoding rather than
 * yielding null.
 */
@Serializable
data class PersonalMembershipDetailResponse (
    val details: Details?,
    val endDate: String?,
    val id: String?,
    val membershipId: String?,
    val membershipName: String?,
    val membershipStatus: Int?,
    val startDate: String?,
    val status: Int?,
    val typeId: String?,
    val typeInfo: TypeInfo?,
    val remainingVisits:Int,
    val userId: String?
)
