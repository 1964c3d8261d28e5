/*
 * Groups a non-null space id, pass id and start date, all as strings.
 */
package com.solnerio.data.pojo.request_model

data class MrCrSlotRequest(
    val spaceId: String,
    val passId: String,
    val startDate: String
)
