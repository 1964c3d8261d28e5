/*
 * Adds the raised-query confirmation screen, passing it the query id taken from the current entry.
 */
package com.solnerio.android.ui.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.shared.contact_us.RaisedQueryConfirmationScreen

fun NavGraphBuilder.RaisedQueryConfirmationDestination(
    navController: NavHostController,
    viewModel: AppNavigationViewModel
) {
    composable<RaisedQueryConfirmation> {
        // This reads the raw argument under the key "queryId", so the route's property must use
        // that name; !! throws if it is absent.
        val queryId = it.arguments?.getString("queryId")!!
        RaisedQueryConfirmationScreen(
            queryId, navController, viewModel
        )
    }
}
