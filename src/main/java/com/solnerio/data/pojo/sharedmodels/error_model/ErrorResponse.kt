/*
 * Wraps a single Error under the JSON key "error", which must be present and non-null.
 */
package com.solnerio.data.pojo.sharedmodels.error_model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse(
    @SerialName("error") val error: Error
)
