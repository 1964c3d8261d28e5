/*
 * Opens the detail of another space by id, passing along the current detail.screen so the new
 * entry keeps the same screen value.
 */
package com.solnerio.android.ui.screens.space.detail

import androidx.navigation.NavController
import com.solnerio.android.ui.navigation.pojo.SpaceDetail

internal class SpaceDetailNavigator(
    private val navController: NavController,
    private val detail: SpaceDetail
) : (String) -> Unit {

    override fun invoke(spaceId: String) {
        navController.navigate(
            SpaceDetail(
                spaceId = spaceId,
                screen = detail.screen
            )
        )
    }

}
