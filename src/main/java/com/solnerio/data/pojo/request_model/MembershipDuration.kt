/*
 * Serializable body carrying one integer duration, encoded by kotlinx.serialization.
 */
package com.solnerio.data.pojo.request_model

import kotlinx.serialization.Serializable

@Serializable
data class MembershipDuration(
    val duration:Int
)
