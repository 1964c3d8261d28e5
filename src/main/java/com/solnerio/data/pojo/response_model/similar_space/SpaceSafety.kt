/*
 * Serializable response model carrying a safety description, image strings and safety standard
 * identifiers.
 */
package com.solnerio.data.pojo.response_model.similar_space

import kotlinx.serialization.Serializable

@Serializable
data class SpaceSafety(
    val images: List<String>,
    val safetyDescription: String,
    val safetyStandardIds: List<String>
)
