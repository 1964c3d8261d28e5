/*
 * Renders the virtual tour screen from a string argument read by key, with no typed route or view
 * model.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.virtual_tour.VirtualTourScreen

internal class VirtualTourDestination(
    private val navController: NavHostController
) {

    @Composable
    operator fun AnimatedContentScope.invoke(
        backStackEntry: NavBackStackEntry
    ) {

        // The key must match the argument name declared for this route, since a missing argument
        // or bundle makes !! throw during composition.
        val virtualTourLink  = backStackEntry.arguments?.getString("virtualTourLink")!!

        VirtualTourScreen(
            navController = navController,
            spaceLink = virtualTourLink
        )

    }

}
