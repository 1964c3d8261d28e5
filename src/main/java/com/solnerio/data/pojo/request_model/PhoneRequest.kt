/*
 * Holds the fields of a phone login request for kotlinx.serialization, with each property encoded
 * under the JSON key named in its SerialName. countryCode, loginType, mobile and otp must be
 * supplied, and the rest default to null.
 */
package com.solnerio.data.pojo.request_model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * otp is typed Int, so it is encoded as a JSON number.
 */
@Serializable
data class PhoneRequest(
    @SerialName("branchLink") val branchLink: String? = null,
    @SerialName("countryCode") val countryCode: String,
    @SerialName("email") val email: String? = null,
    @SerialName("firstName") val firstName: String? = null,
    @SerialName("lastName") val lastName: String? = null,
    @SerialName("loginType") val loginType: String,
    @SerialName("middleName") val middleName: String? = null,
    @SerialName("mobile") val mobile: String,
    @SerialName("name") val name: String? = null,
    @SerialName("otp") val otp: Int,
    @SerialName("referralCode") val referralCode: String? = null,
    @SerialName("socialId") val socialId: String? = null
)
