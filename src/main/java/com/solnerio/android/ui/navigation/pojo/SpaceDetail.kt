/*
 * Serializable holder identifying a space by spaceId; screen defaults to null, and both source
 * flags default to false unless set.
 */
package com.solnerio.android.ui.navigation.pojo

import kotlinx.serialization.Serializable

@Serializable
data class SpaceDetail(
    val spaceId: String,
    val screen: String? = null,
    val isFromPopularSpace: Boolean = false,
    val isFromRecentSearch: Boolean = false
)
