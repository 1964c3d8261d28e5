/*
 * Holds pass and space IDs plus visit date and time, all as strings, and can be serialized with
 * kotlinx.serialization.
 */
package com.solnerio.data.pojo.request_model

import kotlinx.serialization.Serializable

@Serializable
data class CorporateMrCrBooking(
    val passId: String,
    val spaceId: String,
    val visitDate: String,
    val visitTime: String
)
