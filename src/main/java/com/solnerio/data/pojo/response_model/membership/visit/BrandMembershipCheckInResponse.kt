/*
 * Holds the decoded reply to a brand membership visit check-in, which kotlinx.serialization builds
 * from JSON whose keys match the SerialName values.
 */
package com.solnerio.data.pojo.response_model.membership.visit

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with no default, so an explicit JSON null decodes to null, and the
 * SerialName tags keep the JSON keys fixed if a property is renamed.
 */
@Serializable
data class BrandMembershipCheckInResponse(
    @SerialName("bookingId")
    val bookingId: String?,
    @SerialName("details")
    val details: Details?,
    @SerialName("id")
    val id: String?,
    @SerialName("isMembershipVisit")
    val isMembershipVisit: Boolean?,
    @SerialName("spaceId")
    val spaceId: String?,
    @SerialName("status")
    val status: Int?,
    @SerialName("tax")
    val tax: Int?,
    @SerialName("totalVisits")
    val totalVisits: Int?,
    @SerialName("userId")
    val userId: String?,
    @SerialName("visitDate")
    val visitDate: String?,
    @SerialName("visitStatus")
    val visitStatus: Int?,
    @SerialName("visitTime")
    val visitTime: String?
)
