/*
 * Carries a decoded visit summary, with its date, time, status codes and linked space and user.
 */
package com.solnerio.data.pojo.response_model.mr_cr

import kotlinx.serialization.Serializable

/**
 * No property has a default, so kotlinx.serialization decoding fails when any key is missing.
 */
@Serializable
data class MrCrSummaryResponse(
    val details: Details,
    val id: String,
    val isMembershipVisit: Boolean,
    val spaceDetails: SpaceDetails,
    val spaceId: String,
    val status: Int,
    val userId: String,
    val visitDate: String,
    val visitStatus: Int,
    val visitTime: String
)
