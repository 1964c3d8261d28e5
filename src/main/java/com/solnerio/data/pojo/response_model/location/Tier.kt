/*
 * Serializable id and name pair; both default to null when missing.
 */
package com.solnerio.data.pojo.response_model.location

import kotlinx.serialization.Serializable

@Serializable
data class Tier(
    val id: String? = null,
    val name: String? = null
)
