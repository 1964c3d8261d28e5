/*
 * Carries the decoded app version check reply, and any field may be null.
 */
package com.solnerio.data.pojo.response_model.other

import kotlinx.serialization.Serializable

@Serializable
data class AppVersionResponse(
    val appStatus: Int?,
    val downloadUrl: String?,
    val validDate: String?,
    val version: String?
)
