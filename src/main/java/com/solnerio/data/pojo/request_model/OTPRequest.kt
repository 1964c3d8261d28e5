/*
 * Serializable pair of mobile number and country code, both kept as strings.
 */
package com.solnerio.data.pojo.request_model

import kotlinx.serialization.Serializable

@Serializable
data class OTPRequest(
    val mobile: String,
    val countryCode: String
)
