/*
 * Serializable holder of one nullable string, checkinTime, without a default value.
 */
package com.solnerio.data.pojo.sharedmodels

import kotlinx.serialization.Serializable

@Serializable
data class CheckInDetails(
    val checkinTime: String?
)
