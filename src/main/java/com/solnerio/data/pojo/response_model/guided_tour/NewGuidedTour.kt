/*
 * Holds one decoded guided-tour record: client contact details, consent flag, numeric status codes
 * and its tour details.
 */
package com.solnerio.data.pojo.response_model.guided_tour

import kotlinx.serialization.Serializable

/**
 * No property has a default, so default Json settings require every key to be present, though each
 * value may be null.
 */
@Serializable
data class NewGuidedTour(
    val clientName: String?,
    val createdAt: String?,
    val details: List<NewTourDetail>?,
    val email: String?,
    val id: String?,
    val marketingCommunicationConsent: Boolean?,
    val mobile: String?,
    val requirements: String?,
    val status: Int?,
    val tourStatus: Int?,
    val uniqueId: String?,
    val updatedAt: String?
)
