/*
 * Groups a booking, description, space name, category, title and type id into one request; any
 * field may be null.
 */
package com.solnerio.data.pojo.request_model

import kotlinx.serialization.Serializable

@Serializable
data class RaiseQueryRequest(
    val booking: RaiseQueryBookingBody?,
    val description: String?,
    val spaceName: String?,
    val queryCategory: String?,
    val queryTitle: String?,
    val queryTypeId: String?
)
