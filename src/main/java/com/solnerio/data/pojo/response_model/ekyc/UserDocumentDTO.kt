/*
 * Fields accept null, but with no defaults every key must still be present.
 */
package com.solnerio.data.pojo.response_model.ekyc

import kotlinx.serialization.Serializable

@Serializable
data class UserDocumentDTO(
    val name: String?,
    val status: Int?,
    val value: Int?
)
