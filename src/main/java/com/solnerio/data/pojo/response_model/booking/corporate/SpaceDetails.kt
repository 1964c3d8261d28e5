/*
 * Holds one space's details from a corporate booking response, with every field nullable, decoded
 * by kotlinx.serialization.
 */
package com.solnerio.data.pojo.response_model.booking.corporate

import kotlinx.serialization.Serializable

/**
 * No field has a default, so each key must appear in the JSON, though its value may be null.
 */
@Serializable
data class SpaceDetails(
    val spaceId: String?,
    val spaceName: String?,
    val image: String?,
    val address: String?,
    val categoryId: String?,
    val categoryName: String?,
    val lat: Double?,
    val lng: Double?,
    val openTime: Int?,
    val closeTime: Int?,
    val openDay: Int?,
    val closeDay: Int?
)
