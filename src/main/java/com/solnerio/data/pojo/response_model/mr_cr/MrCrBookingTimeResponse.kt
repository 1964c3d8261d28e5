/*
 * Holds one booking's ids, visit date and time, and integer status codes, decoded from serialized
 * data.
 */
package com.solnerio.data.pojo.response_model.mr_cr

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any key is missing.
 */
@Serializable
data class MrCrBookingTimeResponse(
    val id: String,
    val isMembershipVisit: Boolean,
    val spaceId: String,
    val status: Int,
    val userId: String,
    val visitDate: String,
    val visitStatus: Int,
    val visitTime: String
)
