/*
 * Serializable immutable record of a space's id, name, RTI flag, pass and nullable membership ids,
 * and integer opening and closing times.
 */
package com.solnerio.android.ui.navigation.pojo

import kotlinx.serialization.Serializable

@Serializable
data class MrCrRequirementData(
    val spaceId: String,
    val spaceName: String,
    val isRtiAvailable: Boolean,
    val passId: String,
    val membershipId: String?,
    val openingTime: Int,
    val closingTime: Int,
)
