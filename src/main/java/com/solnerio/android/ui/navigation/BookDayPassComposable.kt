/*
 * Turns a navigation back stack entry into the day-pass booking screen. It reads the route
 * arguments, resolves the booking view model through Koin and passes both to the screen, along
 * with the shared controller and the app navigation view model.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.day_pass.booking.BookDayPassScreen
import com.solnerio.android.ui.screens.day_pass.booking.BookDayPassViewModel
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import org.koin.compose.viewmodel.koinViewModel

class BookDayPassComposable(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val model = koinViewModel<BookDayPassViewModel>()
        // The three string arguments use !!, so a missing key or a missing bundle throws
        // NullPointerException while composing.
        val openingTime = backStackEntry.arguments?.getString("openingTime")!!
        val spaceId = backStackEntry.arguments?.getString("spaceId")!!
        val passId = backStackEntry.arguments?.getString("passId")!!
        // A missing key and a missing arguments bundle both yield false.
        val isRtiAvailable = backStackEntry.arguments?.getBoolean("isRtiAvailable") ?: false
        BookDayPassScreen(
            navController, model, viewModel, openingTime,
            spaceId, isRtiAvailable, passId
        )
    }

}
