/*
 * Holds one seat record decoded by kotlinx.serialization; every property lacks a default, so each
 * must be present and non-null.
 */
package com.solnerio.data.pojo.response_model.popular_space

import kotlinx.serialization.Serializable

/**
 * JSON keys must match these property names, unless the Json instance configures a naming
 * strategy.
 */
@Serializable
data class SeatDetails(
    val blackIcon: String,
    val categoryName: String,
    val description: String,
    val icon: String,
    val id: String,
    val isAllowedAddonHrs: Boolean,
    val isMultiSeater: Boolean,
    val name: String,
    val status: Int
)
