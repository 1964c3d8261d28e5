package com.solnerio.data.pojo.response_model.contact

import kotlinx.serialization.Serializable

/**
 * Response of raise-query; id is the new ticket's id, used for its image upload, and queryId the
 * query ID shown on the confirmation.
 */
@Serializable
data class RaiseQueryDTO(
    val id: String?,
    val queryId: String? = null
)
