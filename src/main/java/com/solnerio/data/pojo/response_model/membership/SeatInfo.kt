/*
 * Serializable seat record; id and name required, icon and description nullable.
 */
package com.solnerio.data.pojo.response_model.membership

import kotlinx.serialization.Serializable

@Serializable
data class SeatInfo(
    val blackIcon: String?,
    val id: String,
    val name: String,
    val description: String?
)
