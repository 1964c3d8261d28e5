/*
 * Holds a membership's id, its name and its details, decoded through kotlinx.serialization from a
 * response.
 */
package com.solnerio.data.pojo.response_model.membership

import com.solnerio.data.pojo.sharedmodels.Details
import kotlinx.serialization.Serializable

@Serializable
data class MembershipResponse(
    val details: Details,
    val id: String,
    val membershipName: String
)
