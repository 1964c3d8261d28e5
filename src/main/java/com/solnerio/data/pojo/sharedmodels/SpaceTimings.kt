/*
 * Serializable opening and closing day and time plus type; every field is nullable, so JSON null
 * values decode.
 */
package com.solnerio.data.pojo.sharedmodels

import kotlinx.serialization.Serializable

@Serializable
data class SpaceTimings(
    val closingDay: Int?,
    val closingTime: Int?,
    val openingDay: Int?,
    val openingTime: Int?,
    val type: String?
)
