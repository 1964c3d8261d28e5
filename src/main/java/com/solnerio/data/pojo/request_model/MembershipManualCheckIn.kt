/*
 * Serializable manual check-in body; both name and current location may be null.
 */
package com.solnerio.data.pojo.request_model

import kotlinx.serialization.Serializable

@Serializable
data class MembershipManualCheckIn(
    val name:String?,
    val currentLocation:String?
)
