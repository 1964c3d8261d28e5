/*
 * Carries a space id and a start date, both held as plain strings.
 */
package com.solnerio.data.pojo.request_model

data class DayPassSlotRequest(
    val spaceId: String, val startDate: String
)
