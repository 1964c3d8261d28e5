/*
 * Adds the ticket screen to the navigation graph with a Koin-resolved ticket ViewModel.
 */
package com.solnerio.android.ui.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.shared.contact_us.TicketScreen
import com.solnerio.android.ui.screens.shared.contact_us.TicketViewModel
import org.koin.compose.viewmodel.koinViewModel

/**
 * Unlike the other destinations, this takes the app navigation ViewModel before the controller,
 * and the screen also receives both ViewModels first.
 */
fun NavGraphBuilder.TicketDestination(
    viewModel: AppNavigationViewModel,
    navController: NavHostController
) {
    composable<Ticket> {
        val ticketViewModel = koinViewModel<TicketViewModel>()
        TicketScreen(
            ticketViewModel, viewModel, navController
        )
    }
}
