/*
 * Carries serializable navigation arguments: a required screen, an optional list type, a default
 * 100 to 1500 price range, and category and area ID lists.
 */
package com.solnerio.android.ui.navigation.pojo

import kotlinx.serialization.Serializable

/**
 * Only screen has no default, so every construction must pass it.
 */
@Serializable
data class Spaces(
    val listTypeId: String? = null,
    val isPopular: Boolean = false,
    val minPrice: Float = 100f,
    val maxPrice: Float = 1500f,
    val screen: String,
    val isFromPopular: Boolean = false,
    val categoryId: List<String> = emptyList(),
    val areasId: List<String> = emptyList()
)
