/*
 * Stores opening and closing days and times as integers along with a type string; all five fields
 * are non-null.
 */
package com.solnerio.data.pojo.response_model.roster

import kotlinx.serialization.Serializable

@Serializable
data class SpaceTiming(
    val closingDay: Int,
    val closingTime: Int,
    val openingDay: Int,
    val openingTime: Int,
    val type: String
)
