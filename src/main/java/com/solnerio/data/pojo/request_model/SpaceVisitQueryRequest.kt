/*
 * Serializable request model for a space visit, holding contact details, requirements, space id,
 * visit date and start and end times; every field is a nullable string.
 */
package com.solnerio.data.pojo.request_model

import kotlinx.serialization.Serializable

@Serializable
data class SpaceVisitQueryRequest(
    val email: String?,
    val mobileNo: String?,
    val name: String?,
    val requirements: String?,
    val spaceId: String?,
    val visitDate: String?,
    val visitEndTime: String?,
    val visitStartTime: String?
)
