/*
 * Carries one space's address, category, coordinates, open and close day and time, and image, with
 * every field nullable.
 */
package com.solnerio.data.pojo.response_model.visit

import kotlinx.serialization.Serializable

/**
 * With default Json settings, no field has a default value, so each key must be present when
 * decoding, though it may be null.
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
