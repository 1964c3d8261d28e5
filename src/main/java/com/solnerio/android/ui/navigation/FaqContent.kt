/*
 * Shows the FAQ destination; FAQScreen receives only the shared AppNavigationViewModel, with no
 * navController and no screen-specific ViewModel, and nothing is read from the back stack entry.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.shared.FAQScreen

internal class FaqContent(
    private val viewModel: AppNavigationViewModel
) {

    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        FAQScreen(
            appNavigationViewModel = viewModel
        )
    }

}
