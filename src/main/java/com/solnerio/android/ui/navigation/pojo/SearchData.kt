/*
 * Serializable search filter holder; only spaceCategories is required, while spaceType and
 * listTypeId default to null.
 */
package com.solnerio.android.ui.navigation.pojo

import kotlinx.serialization.Serializable

@Serializable
data class SearchData(
    val spaceType: String? = null,
    val listTypeId: String? = null,
    val spaceCategories: String
)
