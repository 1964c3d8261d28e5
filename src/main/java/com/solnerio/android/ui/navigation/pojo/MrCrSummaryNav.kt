/*
 * Serializable record of pass, transaction and nullable membership ids, with the meeting date-time
 * kept as plain text.
 */
package com.solnerio.android.ui.navigation.pojo

import kotlinx.serialization.Serializable

@Serializable
data class MrCrSummaryNav(
    val passId: String,
    val transactionId: String,
    val membershipId: String?,
    val meetingDateTime: String,
)
