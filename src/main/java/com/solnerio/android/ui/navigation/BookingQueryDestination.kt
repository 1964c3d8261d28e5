/*
 * Composes the booking list for one navigation destination. The nav controller and the app
 * navigation view model are fixed when the object is built. Each invocation hands them to
 * BookingScreen with a freshly resolved view model.
 */
package com.solnerio.android.ui.navigation

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.visit.list.BookingScreen
import com.solnerio.android.ui.screens.visit.list.BookingViewModel
import kotlinx.coroutines.InternalCoroutinesApi
import org.koin.compose.viewmodel.koinViewModel

/**
 * The booking list opened from a contact-us query. Callers must be on API 26 or higher.
 */
@RequiresApi(Build.VERSION_CODES.O)
@ExperimentalMaterial3Api
@InternalCoroutinesApi
internal class BookingQueryDestination(private val navController: NavHostController, private val viewModel: AppNavigationViewModel) {
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // koinViewModel with no explicit owner resolves against the current ViewModelStoreOwner,
        // so each recomposition gets the same BookingViewModel. The literal true is
        // BookingScreen's fourth argument.
        BookingScreen(navController, koinViewModel<BookingViewModel>(), viewModel,true)
    }
}
