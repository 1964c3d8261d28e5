package com.solnerio.data.pojo.response_model.roster

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The weeks come under the "day" key, whatever month the roster shows.
 */
@Serializable
data class WorkDays(
    @SerialName("day")
    val day: List<List<Day>>,
)
