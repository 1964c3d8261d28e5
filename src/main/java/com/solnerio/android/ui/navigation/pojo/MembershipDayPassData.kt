/*
 * Immutable holder bundling a space, a membership and its type, opening hours and visit type.
 */
package com.solnerio.android.ui.navigation.pojo

import com.solnerio.android.ui.utils.enums.MembershipType
import com.solnerio.android.ui.utils.enums.VisitCorporatePersonalType
import kotlinx.serialization.Serializable

/**
 * The kotlinx plugin generates a serializer here, so every property type, including both enums,
 * must itself be serializable.
 */
@Serializable
data class MembershipDayPassData(
    val spaceId: String,
    val spaceName: String,
    val membershipId: String,
    val isRtiAvailable: Boolean,
    val openingTime: Int,
    val closingTime: Int,
    val membershipType: MembershipType,
    val visitCorporatePersonalType:VisitCorporatePersonalType
)
