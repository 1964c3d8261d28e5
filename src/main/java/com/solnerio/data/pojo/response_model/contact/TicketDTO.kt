/*
 * Holds one contact query record decoded by kotlinx.serialization, every field a nullable string.
 */
package com.solnerio.data.pojo.response_model.contact

import kotlinx.serialization.Serializable

/**
 * With no defaults, default Json settings need each key present, though values may be null.
 */
@Serializable
data class TicketDTO(
    val createdAt: String?,
    val description: String?,
    val id: String?,
    val queryCategory: String?,
    val queryId: String?,
    val queryStatus: String?,
    val queryTitle: String?
)
