/*
 * Links a required visit id to one nested manual check-in record.
 */
package com.solnerio.data.pojo.request_model

data class VisitsManualCheckInRequest(
    val visitId: String,
    val visitCheckIn: VisitManualCheckIn
)
