package com.solnerio.data.pojo.response_model.contact

import kotlinx.serialization.Serializable

/**
 * Response of raise-query; id is the new ticket's id, used for its image upload.
 */
@Serializable
data class RaiseQueryDTO(
    val id: String?
)
