/*
 * Serializable id and name pair; both stay null when absent.
 */
package com.solnerio.data.pojo.response_model.location

import kotlinx.serialization.Serializable

@Serializable
data class State(
    val id: String? = null,
    val name: String? = null
)
