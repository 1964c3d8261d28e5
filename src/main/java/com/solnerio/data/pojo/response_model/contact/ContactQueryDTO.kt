/*
 * Serializable contact query record with a nullable category name, a list of titles, and an id.
 */
package com.solnerio.data.pojo.response_model.contact

import kotlinx.serialization.Serializable

@Serializable
data class ContactQueryDTO(
    val categoryName: String?,
    val categoryTitle: List<String>?,
    val id: String?
)
