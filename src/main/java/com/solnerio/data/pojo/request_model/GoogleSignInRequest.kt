/*
 * Pairs an ID token with an email in a kotlinx.serialization-serializable request.
 */
package com.solnerio.data.pojo.request_model

import kotlinx.serialization.Serializable

@Serializable
data class GoogleSignInRequest(val idToken: String, val email: String)
