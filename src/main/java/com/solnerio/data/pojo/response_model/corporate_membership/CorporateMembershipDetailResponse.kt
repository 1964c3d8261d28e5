/*
 * Holds the decoded details of one corporate membership, including its space, timings, assigned
 * employees and visit history, as a kotlinx-serializable value.
 */
package com.solnerio.data.pojo.response_model.corporate_membership

import com.solnerio.data.pojo.sharedmodels.Image
import com.solnerio.data.pojo.sharedmodels.SpaceTimings
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and none has a default, and spaceImages also allows null entries
 * inside its list, so callers must null-check each field before use.
 */
@Serializable
data class CorporateMembershipDetailResponse(
    val assignedEmployees: List<AssignedEmployee>?,
    val category: String?,
    val duration: Int?,
    val isAllAccess: Boolean?,
    val membershipId: String?,
    val membershipName: String?,
    val membershipStatus: Int?,
    val membershipType: String?,
    val spaceAddress: String?,
    val spaceImages: List<Image?>?,
    val spaceName: String?,
    val spaceTimings: SpaceTimings?,
    val startDate: String?,
    val visitDetails: List<VisitDetail>?
)
