/*
 * Serializable guided-tour record of client contact details, consent flag, requirements, and tour
 * date and time as strings, with every field nullable.
 */
package com.solnerio.data.pojo.request_model

import kotlinx.serialization.Serializable

@Serializable
data class GuidedTour(
    val clientName: String?,
    val email: String?,
    val marketingCommunicationConsent: Boolean?,
    val mobile: String?,
    val requirements: String?,
    val time: String?,
    val tourDate: String?
)
