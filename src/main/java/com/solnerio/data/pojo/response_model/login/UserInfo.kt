/*
 * Holds the user profile returned by the login response, deserialized with kotlinx.serialization.
 */
package com.solnerio.data.pojo.response_model.login

import com.solnerio.data.pojo.sharedmodels.ImageItem
import com.solnerio.data.pojo.sharedmodels.Price
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a JSON object that omits any key still
 * decodes, leaving that field null.
 */
@Serializable
data class UserInfo(
    val corporateAuthToken: String? = null,
    val email: String? = null,
    val firstName: String? = null,
    val hasCorporateAccount: Boolean? = null,
    val id: String? = null,
    val image: ImageItem? = null,
    val isMembershipActive: Boolean? = null,
    val lastName: String? = null,
    val middleName: String? = null,
    val mobile: String? = null,
    val name: String? = null,
    val referralCode: String? = null,
    val walletBalance: Price? = null
)
