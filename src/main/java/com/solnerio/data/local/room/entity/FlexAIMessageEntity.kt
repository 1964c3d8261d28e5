/*
 * Holds one prompt for a space with its optional reply or suggestion; msgNo defaults to 0, and
 * both timestamps default to the local time at construction.
 */
package com.solnerio.data.local.room.entity

import java.time.LocalDateTime

data class FlexAIMessageEntity(
    val msgNo: Int = 0,
    val spaceId: String,
    val prompt: String,
    val message: String? = null,
    val suggestion: String? = null,
    val isSuggestion : Boolean = false,
    val promptDateTime : LocalDateTime = LocalDateTime.now(),
    val messageDateTime : LocalDateTime = LocalDateTime.now()
)
