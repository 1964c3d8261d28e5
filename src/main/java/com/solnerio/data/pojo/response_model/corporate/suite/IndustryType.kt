/*
 * Serializable industry record whose fields are all nullable, so explicit JSON nulls decode
 * without error.
 */
package com.solnerio.data.pojo.response_model.corporate.suite

import kotlinx.serialization.Serializable

@Serializable
data class IndustryType(
    val createdAt: String?,
    val id: String?,
    val name: String?,
    val status: Int?,
    val updatedAt: String?
)
