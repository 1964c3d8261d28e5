package com.solnerio.android.ui.screens.map

import androidx.navigation.NavController
import com.solnerio.android.ui.navigation.pojo.SearchData
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * selectedTypes travels as a JSON string; the empty list encodes to "[]", the same payload
 * SpaceMapSearchIconClick sends.
 */
internal class SpaceMapSearchBarClick(
    private val controller: NavController
): Function0<Unit> {
    // Opens the explore type search with no type preselected
    override fun invoke() =
        controller.navigate(
            SearchData(
                "ExploreType",
                spaceCategories = Json.encodeToString(listOf<String>())
            )
        )
}
