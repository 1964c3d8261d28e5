package com.solnerio.android.ui.screens.map

import androidx.navigation.NavController
import com.solnerio.android.ui.navigation.pojo.SearchData
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Same destination and payload as SpaceMapSearchBarClick; emptyList and listOf both encode to
 * "[]".
 */
internal class SpaceMapSearchIconClick(
    private val controller: NavController
): Function0<Unit> {
    // Opens the explore type search with no type preselected
    override fun invoke() =
        controller.navigate(
            SearchData(
                "ExploreType",
                spaceCategories = Json.encodeToString(emptyList<String>())
            )
        )
}
