/*
 * Pairs a space id with a DayPass value in one request object.
 */
package com.solnerio.data.pojo.request_model

data class DayPassRequest(
    val spaceId: String, val dayPass: DayPass
)
