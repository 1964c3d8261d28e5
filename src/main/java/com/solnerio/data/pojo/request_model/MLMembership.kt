package com.solnerio.data.pojo.request_model

import kotlinx.serialization.Serializable

/**
 * Body of the brand, bundle and corporate multi-location visit calls.
 */
@Serializable
data class MLMembership(
    val spaceId: String,
    val slotDate: String,
    val openingTime: String
)
