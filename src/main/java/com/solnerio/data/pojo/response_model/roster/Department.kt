/*
 * Serializable department record whose id and name must both be non-null strings.
 */
package com.solnerio.data.pojo.response_model.roster

import kotlinx.serialization.Serializable

@Serializable
data class Department(
    val id: String,
    val name: String
)
