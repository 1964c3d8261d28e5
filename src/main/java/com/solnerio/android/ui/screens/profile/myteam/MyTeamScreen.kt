/*
 * Shows a paged list of the user's team employees, with placeholder shimmers while the first load
 * runs, an error section, an empty message, or one card per employee. MyTeamScreen records the
 * screen view and sets top bar data on create, then hands off to MyTeamScreenContent. That
 * function collects viewModel.teamEmployeesFlow as lazy paging items. The order of its when
 * branches matters: refresh state is checked before itemCount, so an empty list that is still
 * loading shows shimmers rather than the empty message.
 */
package com.solnerio.android.ui.screens.profile.myteam

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import com.solnerio.analytics.Analytics
import com.solnerio.android.R
import com.solnerio.android.ui.components.DesignationCard
import com.solnerio.android.ui.components.ShowErrorSection
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import io.ktor.client.plugins.ClientRequestException

@Composable
fun MyTeamScreen(
    navController: NavController, viewModel: MyTeamViewModel, appNavigationViewModel: AppNavigationViewModel
) {
    // The block runs on the ON_CREATE lifecycle event rather than on each recomposition, so the
    // analytics call and top bar update are not repeated as the screen redraws.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        Analytics.weAnalytics.screenNavigated("MyTeams Screen")
        appNavigationViewModel.writeTopBarData(
            "My Teams", false, true, false, "MyTeamScreen"
        )
    }
    MyTeamScreenContent(navController, viewModel)
}

@Composable
private fun MyTeamScreenContent(navController: NavController, viewModel: MyTeamViewModel) {
    // Collection is tied to this composition; loadState and itemCount read below change as pages
    // arrive and trigger recomposition.
    val employees = viewModel.teamEmployeesFlow.collectAsLazyPagingItems()
    LazyColumn(modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colorScheme.background)) {
        when {
            employees.loadState.refresh is LoadState.Loading -> {
                // Four fixed placeholder rows stand in for the list while the first page loads,
                // whatever the page size.
                items(count = 4, itemContent = designationShimmerItem)
            }

            employees.loadState.refresh is LoadState.Error -> {
                item {
                    // A client error means the session is no longer valid: clear it and go back to login
                    val refreshError = (employees.loadState.refresh as LoadState.Error).error
                    // Keyed on the error object, the effect runs once per distinct error, so
                    // recompositions do not clear preferences again.
                    LaunchedEffect(refreshError) {
                        refreshError.let {
                            if (it is ClientRequestException) {
                                // Login navigation happens only when the callback reports true;
                                // any other error leaves the user on the error section below.
                                viewModel.clearPreferenceData { isLoggedOut ->
                                    if (isLoggedOut) {
                                        navController.navigate("LoginScreen")
                                    }
                                }
                            }
                        }
                    }
                    // Retry goes through the view model's getTeamEmployees rather than the paging
                    // items' own retry.
                    ShowErrorSection(modifier = Modifier.fillMaxSize(), onRetry = { viewModel.getTeamEmployees() })
                }
            }

            // Reached only when refresh is neither loading nor failed, so zero items here means a
            // finished empty result.
            employees.itemCount < 1 -> {
                item {
                    Text(
                        text = "No employees under you 🤝", color = MaterialTheme.colorScheme.onBackground
                    )
                }
            }

            else -> {
                // Row keys come from each employee id's hash, so rows keep their state when items
                // shift between pages.
                items(count = employees.itemCount,
                    key = employees.itemKey { it.id.hashCode() },
                    contentType = employees.itemContentType()) {
                    // Each card has 16 side padding and 24 top padding with none at the bottom, so
                    // gaps between cards come from top padding alone. Any field that is null, or
                    // whose item is not yet loaded, shows the not_available string.
                    DesignationCard(modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = MaterialTheme.space.space16,
                            end = MaterialTheme.space.space16,
                            top = MaterialTheme.space.space24,
                            bottom = 0.dp
                        )
                        .clickable {
                            // Indexing the paging items also tells Paging which rows are in use,
                            // which can trigger the next page load; an unloaded item gives no
                            // navigation.
                            employees[it]?.id?.let { empId ->
                                navController.navigate("EmployeeDetailScreen/$empId")
                            }
                        },
                        firstName = employees[it]?.firstName ?: stringResource(id = R.string.not_available),
                        middleName = employees[it]?.middleName ?: stringResource(id = R.string.not_available),
                        lastName = employees[it]?.lastName ?: stringResource(id = R.string.not_available),
                        mobile = employees[it]?.mobile ?: stringResource(id = R.string.not_available),
                        designation = employees[it]?.designation ?: stringResource(id = R.string.not_available))
                }
            }
        }
    }
}
