/*
 * Builds the content for the book guided tour destination. The returned lambda reads two string
 * arguments from the back stack entry. It passes them to BookGuidedTourScreen along with a screen
 * ViewModel from Koin and the navigation ViewModel and controller given to this factory.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.book_guided_tour.BookGuidedTourScreen
import com.solnerio.android.ui.screens.book_guided_tour.BookGuidedTourViewModel
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import org.koin.compose.viewmodel.koinViewModel

/**
 * Both arguments are force-unwrapped, so navigating without spaceId or spaceAddress throws
 * NullPointerException on first composition. spaceAddress is handed on exactly as stored, with no
 * decoding here.
 */
internal fun BookGuidedTourRoute(
    navController: NavHostController,
    viewModel: AppNavigationViewModel
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val guidedTourViewModel = koinViewModel<BookGuidedTourViewModel>()
    BookGuidedTourScreen(
        spaceId = backStackEntry.arguments?.getString("spaceId")!!,
        navController = navController,
        viewModel = guidedTourViewModel,
        appNavigationViewModel = viewModel,
        encodedSpaceAddress = backStackEntry.arguments?.getString("spaceAddress")!!
    )
}
