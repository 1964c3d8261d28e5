/*
 * Serializable error body: the message may be null, while name and the integer status code must be
 * present when decoding.
 */
package com.solnerio.data.pojo.sharedmodels.error_model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Error(
    @SerialName("message") val message: String?,
    @SerialName("name") val name: String,
    @SerialName("statusCode") val statusCode: Int
)
