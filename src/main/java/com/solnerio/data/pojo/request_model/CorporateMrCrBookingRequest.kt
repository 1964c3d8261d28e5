/*
 * Wraps a CorporateMrCrBooking with membership and employee IDs, both non-null here.
 */
package com.solnerio.data.pojo.request_model

data class CorporateMrCrBookingRequest(
    val membershipId: String,
    val employeeId: String,
    val corporateMrCrBooking: CorporateMrCrBooking
)
