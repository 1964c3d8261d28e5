/*
 * Deserializable seat entry in which every field, including both icon strings, is a required
 * non-null String.
 */
package com.solnerio.data.pojo.response_model.mr_cr.slot

import kotlinx.serialization.Serializable

@Serializable
data class SeatDetails(
    val blackIcon: String,
    val description: String,
    val icon: String,
    val id: String,
    val name: String
)
