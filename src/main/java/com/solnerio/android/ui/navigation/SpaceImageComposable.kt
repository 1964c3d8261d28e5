/*
 * Opens SpaceImageDialog with the index carried as a string in the entry's arguments.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.space.space_image.SpaceImageDialog

class SpaceImageComposable(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(backstackEntry: NavBackStackEntry) {
        // A missing argument throws NullPointerException, and non-numeric text makes toInt throw
        // NumberFormatException.
        val index = backstackEntry.arguments?.getString("index")!!
        SpaceImageDialog(navController, index.toInt())
    }
}
