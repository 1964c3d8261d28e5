/*
 * Serializable request body pairing a Details object with a membership name.
 */
package com.solnerio.data.pojo.request_model

import com.solnerio.data.pojo.sharedmodels.Details
import kotlinx.serialization.Serializable

@Serializable
data class MembershipRequest(val details: Details, val membershipName: String)
