/*
 * Serializable department record tied to a corporate ID; all three fields must be non-null
 * strings.
 */
package com.solnerio.data.pojo.response_model.corporate

import kotlinx.serialization.Serializable

@Serializable
data class Department (
    val corporateId: String,
    val id: String,
    val name: String
)
