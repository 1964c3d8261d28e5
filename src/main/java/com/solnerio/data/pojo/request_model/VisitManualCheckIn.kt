/*
 * Describes one manual check-in, and every field in it may be null.
 */
package com.solnerio.data.pojo.request_model

import kotlinx.serialization.Serializable

/**
 * The annotation makes kotlinx.serialization generate a serializer for this class.
 */
@Serializable
data class VisitManualCheckIn(
    val name: String?,
    val currentLocation: String?,
    val currentTime: String?,
    val checkinType: String?
)
