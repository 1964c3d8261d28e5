package com.solnerio.android.ui.screens.home.home

import androidx.navigation.NavController
import com.solnerio.android.ui.navigation.pojo.SpaceDetail
import com.solnerio.data.pojo.response_model.popular_space.PopularSpaceResponse

internal class PopularMeetingRoomSpaceClick(
    private val navController: NavController,
    private val space: PopularSpaceResponse
) : Function0<Unit> {
    override fun invoke() {
        // Uses the same "MrCrType" screen as the "View all" link, always as a popular space.
        navController.navigate(
            SpaceDetail(
                spaceId = space.id,
                screen = "MrCrType",
                isFromPopularSpace = true,
            )
        )
    }
}
