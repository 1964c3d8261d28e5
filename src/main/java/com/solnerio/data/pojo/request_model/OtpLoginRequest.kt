/*
 * Holds an OTP login request (mobile, country code, request type and a numeric otp), serializable
 * with kotlinx.serialization.
 */
package com.solnerio.data.pojo.request_model

import kotlinx.serialization.Serializable

@Serializable
data class OtpLoginRequest(
    val mobile: String,
    val reqType: String,
    val countryCode: String,
    val otp: Int
)
