/*
 * Serializable navigation argument describing a manual check-in by space, booking, visit time and
 * visit type.
 */
package com.solnerio.android.ui.navigation.pojo

import kotlinx.serialization.Serializable

/**
 * Both visit-type fields default to null and may be omitted, while isCorporateVisit has no default
 * and must always be passed.
 */
@Serializable
data class ManualCheckInNav(
    val spaceName: String,
    val spaceAddress: String,
    val bookingId: String,
    val spaceId: String,
    val visitTime: String,
    val personalVisitType: String? = null,
    val corporateVisitType: Int? = null,
    val isCorporateVisit: Boolean
)
