/*
 * Serializable record of one manager's id, names, email and mobile number.
 */
package com.solnerio.data.pojo.response_model.corporate

import kotlinx.serialization.Serializable

/**
 * Every field is required and non-null, so a missing key fails decoding.
 */
@Serializable
data class ReportingManager(
    val email: String,
    val firstName: String,
    val id: String,
    val lastName: String,
    val mobile: String
)
