/*
 * Bundles country code, mobile number and the entered OTP string together.
 */
package com.solnerio.data.pojo.request_model

data class OTPVerificationRequest(
    val countryCode: String,
    val mobile: String,
    val otp: String
)
