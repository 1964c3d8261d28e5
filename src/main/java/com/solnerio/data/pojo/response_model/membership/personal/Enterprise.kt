/*
 * Kotlinx-serializable response model of an enterprise, holding a brand logo, an id and a name,
 * all nullable.
 */
package com.solnerio.data.pojo.response_model.membership.personal

import kotlinx.serialization.Serializable

@Serializable
data class Enterprise(
    val brandLogo: String?,
    val id: String?,
    val name: String?
)
