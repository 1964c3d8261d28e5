/*
 * Serializable record of a client's contact details, consent flag, requirements, two integer
 * status codes, identifiers and Detail entries.
 */
package com.solnerio.data.pojo.response_model.guided_tour

import kotlinx.serialization.Serializable

/**
 * Every property is nullable, and entries inside details may themselves be null, so each explicit
 * null decodes without error.
 */
@Serializable
data class GuideTourDTO(
    val clientName: String?,
    val details: List<Detail?>?,
    val email: String?,
    val id: String?,
    val marketingCommunicationConsent: Boolean?,
    val mobile: String?,
    val requirements: String?,
    val status: Int?,
    val tourStatus: Int?,
    val uniqueId: String?
)
