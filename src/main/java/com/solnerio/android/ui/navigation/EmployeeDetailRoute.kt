/*
 * Supplies the composable content for the employee detail destination. It reads employeeId from
 * the back stack entry and renders EmployeeDetailScreen with an EmployeeDetailViewModel resolved
 * through Koin, plus the caller's navigation ViewModel and controller.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.profile.profile.employee.EmployeeDetailScreen
import com.solnerio.android.ui.screens.profile.profile.employee.EmployeeDetailViewModel
import org.koin.compose.viewmodel.koinViewModel

/**
 * The return type has the content shape NavGraphBuilder.composable takes. A missing employeeId
 * argument fails with NullPointerException when the destination is composed.
 */
internal fun EmployeeDetailRoute(
    viewModel: AppNavigationViewModel,
    controller: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val viewModelEmployee = koinViewModel<EmployeeDetailViewModel>()
    EmployeeDetailScreen(
        viewModel = viewModelEmployee,
        appNavigationViewModel = viewModel,
        navController = controller,
        employeeId = backStackEntry.arguments?.getString("employeeId")!!
    )
}
