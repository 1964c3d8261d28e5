/*
 * Describes a seat by a nullable id and name for serialization.
 */
package com.solnerio.data.pojo.response_model.day_pass

import kotlinx.serialization.Serializable

@Serializable
data class SeatDetails(
    val id: String?,
    val name: String?
)
