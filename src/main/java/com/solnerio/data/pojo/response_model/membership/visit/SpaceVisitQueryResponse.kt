/*
 * Holds one space visit record decoded from a serialized response, with every field nullable so
 * that explicit null values still decode.
 */
package com.solnerio.data.pojo.response_model.membership.visit

import kotlinx.serialization.Serializable

@Serializable
data class SpaceVisitQueryResponse(
    val createdAt: String?,
    val email: String?,
    val id: String?,
    val mobileNo: String?,
    val name: String?,
    val requirements: String?,
    val spaceId: String?,
    val status: Int?,
    val updatedAt: String?,
    val userId: String?,
    val visitDate: String?,
    val visitEndTime: String?,
    val visitStartTime: String?
)
