/*
 * Carries a nullable id and type as a kotlinx-serializable request body.
 */
package com.solnerio.data.pojo.request_model

import kotlinx.serialization.Serializable

@Serializable
data class RaiseQueryBookingBody(val id: String?, val type: String?)
