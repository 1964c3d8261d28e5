/*
 * Holds a space's location, category, image and opening window, with every field allowed to be
 * null.
 */
package com.solnerio.data.pojo.response_model.booking.personal

import kotlinx.serialization.Serializable

/**
 * The serialization plugin generates a serializer; with default Json settings, the missing keys
 * fail decoding because no property has a default.
 */
@Serializable
data class SpaceDetails(
    val address: String?,
    val categoryId: String?,
    val categoryName: String?,
    val closeDay: Int?,
    val closeTime: Int?,
    val image: String?,
    val lat: Double?,
    val lng: Double?,
    val openDay: Int?,
    val openTime: Int?,
    val spaceId: String?,
    val spaceName: String?
)
