/*
 * Models one purchased membership as decoded by kotlinx.serialization; every property is nullable,
 * so an explicit JSON null decodes without failing.
 */
package com.solnerio.data.pojo.response_model.membership.purchased_memberships

import com.solnerio.data.pojo.sharedmodels.TypeInfo
import kotlinx.serialization.Serializable

/**
 * The generated serializer needs Details and TypeInfo to be serializable too.
 */
@Serializable
data class PurchasedMembershipsResponse(
    val status: Int?,
    val id: String?,
    val membershipId: String?,
    val membershipName: String?,
    val userId: String?,
    val typeId: String?,
    val details: Details?,
    val startDate: String?,
    val endDate: String?,
    val membershipStatus: Int?,
    val typeInfo: TypeInfo?,
    val remainingVisits: Int?
)
