/*
 * Holds one space's details decoded from a serialized response; every property is nullable, so
 * null values decode without failing.
 */
package com.solnerio.data.pojo.response_model.day_pass

import kotlinx.serialization.Serializable

@Serializable
data class SpaceDetails(
    val address: String?,
    val categoryId: String?,
    val categoryName: String?,
    val endDay: Int?,
    val endTime: Int?,
    val id: String?,
    val image: String?,
    val name: String?,
    val rating: Double?,
    val startDay: Int?,
    val startTime: Int?
)
