/*
 * Serializable response holding an optional message and a nullable list whose entries may
 * themselves be null.
 */
package com.solnerio.data.pojo.response_model.refer

import kotlinx.serialization.Serializable

@Serializable
data class ReferHistoryDTO(
    val data: List<Data?>?,
    val message: String?
)
