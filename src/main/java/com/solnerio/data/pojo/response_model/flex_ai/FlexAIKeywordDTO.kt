/*
 * Serializable prompt and title pair; decoding fails if either field is missing.
 */
package com.solnerio.data.pojo.response_model.flex_ai

import kotlinx.serialization.Serializable

@Serializable
data class FlexAIKeywordDTO(
    val prompt: String,
    val title: String
)
