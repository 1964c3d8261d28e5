/*
 * Serializable nearby-place record from kotlinx.serialization; all fields are nullable, and
 * distance stays text.
 */
package com.solnerio.data.pojo.response_model.space_detail

import kotlinx.serialization.Serializable

@Serializable
data class Nearby(
    val approxDistance: String?,
    val name: String?,
    val icon: String?,
)
