/*
 * Serializable visits filter option holding a nullable name and a nullable integer value.
 */
package com.solnerio.data.pojo.response_model.booking.visits_filter

import kotlinx.serialization.Serializable

@Serializable
data class VisitsBookingFilter(
    val name: String?,
    val value: Int?
)
