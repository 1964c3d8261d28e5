/*
 * Serializable calendar day with year, month, a numeric value, and active and selected flags.
 */
package com.solnerio.data.pojo.response_model.roster

import kotlinx.serialization.Serializable

@Serializable
data class Day(
    val active: Boolean,
    val month: Int,
    val selected: Boolean,
    val value: Int,
    val year: Int
)
