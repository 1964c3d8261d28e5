/*
 * Holds a visit record (booking, space, user, date, time, status codes, visit count and tax) for
 * kotlinx.serialization; every field is nullable.
 */
package com.solnerio.data.pojo.response_model.membership.visit

import kotlinx.serialization.Serializable

/**
 * The generated serializer matches keys by property name, and Details must also be serializable
 * for this to compile.
 */
@Serializable
data class BundleMembershipCheckInResponse(
    val bookingId: String?,
    val details: Details?,
    val id: String?,
    val isMembershipVisit: Boolean?,
    val spaceId: String?,
    val status: Int?,
    val tax: Int?,
    val totalVisits: Int?,
    val userId: String?,
    val visitDate: String?,
    val visitStatus: Int?,
    val visitTime: String?
)
