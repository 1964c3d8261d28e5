package com.solnerio.data.pojo.response_model.roster

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only a JSON key spelled exactly "3-2023" fills day; any other key leaves it unmatched.
 */
@Serializable
data class WorkDays(
    @SerialName("3-2023")
    val day: List<List<Day>>,
)
