/*
 * Models the login reply that kotlinx.serialization decodes, holding a token, user details and
 * corporate employee details.
 */
package com.solnerio.data.pojo.response_model.login

import com.solnerio.data.pojo.response_model.corporate.CorporateEmployeeInfo
import kotlinx.serialization.Serializable

/**
 * When a field is absent, decoding uses its default: coachMarkSeen becomes 0 and every other field
 * becomes null.
 */
@Serializable
data class LoginResponse(
    val coachMarkSeen: Int = 0,
    val personalAuthToken: String? = null,
    val userInfo: UserInfo? = null,
    val corporateEmployeeInfo: CorporateEmployeeInfo? = null,
)
