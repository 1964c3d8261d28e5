package com.solnerio.android.ui.screens.home.home

import androidx.navigation.NavController
import com.solnerio.android.ui.navigation.pojo.SpaceDetail
import com.solnerio.data.pojo.response_model.trendy.TrendySpaceResponse

internal class SpaceDetailNavigation(
    private val navController: NavController,
    private val space: TrendySpaceResponse
) : () -> Unit {

    override fun invoke() {
        // Opens the detail screen for this space's id, always as a day-pass space.
        navController.navigate(
            SpaceDetail(
                spaceId = space.id, screen = "DayPassType"
            )
        )
    }
}
