/*
 * Serializable response model holding an area's identifier and name.
 */
package com.solnerio.data.pojo.response_model.space

import kotlinx.serialization.Serializable

@Serializable
data class Area(
    val id: String,
    val name: String
)
