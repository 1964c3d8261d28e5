/*
 * Assembles the scaffold's Material 3 top app bar from three slots: title, navigation icon and
 * actions. All three read the same TopBarHandler and NavHostController. The title also gets the
 * view model and a key map, and the actions get the notification count. TopBar wraps its arguments
 * in a TopBarContent and runs that instance's AnimatedVisibilityScope extension Content.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.data.pojo.response_model.datastore.TopBarHandler

internal class TopBarContent(private val topBarHandlerData: TopBarHandler?, private val viewModel: AppNavigationViewModel, private val navController: NavHostController, private val readNotificationCount: Int?) {

    @Composable
    fun AnimatedVisibilityScope.Content() {
        // The map is not remembered, so each recomposition of Content hands the title a new empty
        // HashMap.
        val keyboardMap: MutableMap<String, Any> = hashMapOf()
        // The bar fills the width and uses the theme background as its container color, so it
        // blends into the screen behind it.
        TopAppBar(
            title = {
                    TopBarTitleContent(
                        topBarHandlerData, viewModel = viewModel, keyBoardMap = keyboardMap, navController =
                        navController
                    )
            },
            modifier = Modifier.fillMaxWidth(),
            navigationIcon = {
                             NavigationIconContent(topBarHandlerData, navController)()
            },
            actions = {
                      with(TopBarActionsContent(topBarHandlerData, navController, readNotificationCount)) { Content() }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colorScheme.background,
            ),
        )
    }


}

/**
 * The scaffold's top bar, shown inside RootNavigation's AnimatedVisibility.
 */
@Composable
internal fun AnimatedVisibilityScope.TopBar(
    viewModel: AppNavigationViewModel,
    topBarHandlerData: TopBarHandler?,
    navController: NavHostController,
    readNotificationCount: Int?
) {
    // `with` makes the new TopBarContent the dispatch receiver, so its member extension Content
    // can run in this AnimatedVisibilityScope.
    with(TopBarContent(topBarHandlerData, viewModel, navController, readNotificationCount)) { Content() }
}
