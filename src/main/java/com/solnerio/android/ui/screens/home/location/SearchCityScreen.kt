/*
 * Builds the city search screen. SearchCityScreen logs the screen view and sets the shared top bar
 * through AppNavigationViewModel, then hands layout to SearchCityScreenContent. The content reads
 * the query from SearchCityViewModel's searchQueryState and sends edits and clears back to it, so
 * the view model owns the query text. Picking a city saves it through the view model, sets a
 * "locationUpdated" flag on an earlier back stack entry and pops this screen off.
 */
package com.solnerio.android.ui.screens.home.location

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavController
import com.solnerio.analytics.Analytics
import com.solnerio.android.R
import com.solnerio.android.ui.components.SearchBar
import com.solnerio.android.ui.components.ShowingCityResults
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.datastore.CurrentCityLocationData

/**
 * Screen entry point: sets up analytics and the top bar, then draws the content.
 */
@Composable
fun SearchCityScreen(
    navController: NavController,
    viewModel: SearchCityViewModel,
    appNavigationViewModel: AppNavigationViewModel
) {

    // Runs once when the screen enters composition, not on each recomposition.
    LaunchedEffect(Unit) {
        Analytics.weAnalytics.screenNavigated("Search City Screen")
    }

    // Writes this screen's top bar title and flags when the lifecycle emits ON_CREATE; the last
    // argument names the screen.
    LifecycleEventEffect(event = Lifecycle.Event.ON_CREATE) {
        appNavigationViewModel.writeTopBarData(
            "Select Location",
            false,
            true,
            false,
            "SearchCityScreen"
        )
    }

    // Only the navigation controller and search view model reach the content; the top bar view
    // model stays here.
    SearchCityScreenContent(navController, viewModel)

}

/**
 * Lays out the search bar above the city results in one scrolling column.
 */
@Composable
fun SearchCityScreenContent(
    navController: NavController,
    viewModel: SearchCityViewModel
) {

    // Remembered across recompositions and kept in sync with the search bar's focus.
    val searchBarIsFocused = remember {
        mutableStateOf(false)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        SearchBar(
            modifier = Modifier
                .fillMaxWidth()
                .onFocusEvent {
                    // Set on every focus change, so it turns false again when focus leaves the
                    // bar.
                    searchBarIsFocused.value = it.isFocused
                }
                .padding(
                    start = MaterialTheme.space.space16,
                    end = MaterialTheme.space.space16
                ),
            placeHolder = R.string.search_for_a_city,
            leadingIcon = R.drawable.ic_search_24,
            text = viewModel.searchQueryState.value,
            onClearButtonClicked = viewModel::onClearButtonClicked,
            onValueChange = viewModel::onSearchStateChanged
        )

        // On a click, the view model saves the city with isCurrentLocationLatest false and its
        // name in both name fields. With a back stack of [A, B, C, this], lastIndex is 3, so B
        // gets locationUpdated set and C's route is popped inclusively, which removes C and this
        // screen and leaves B on top to read the flag.
        ShowingCityResults(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.space16,
                    top = MaterialTheme.space.space24,
                    end = MaterialTheme.space.space16,
                ),
            viewModel = viewModel,
            cityClick = {
                viewModel.writeCurrentCityLocationDate(
                    currentCityLocationData = CurrentCityLocationData(
                        isCurrentLocationLatest = false,
                        cityName = it.name,
                        selectedCityId = it.id,
                        selectedCityName = it.name
                    )
                )
                val backStackEntryList = navController.currentBackStack.value
                // Flag the entry two steps back, then pop up to and including the previous destination
                backStackEntryList[backStackEntryList.lastIndex - 2].savedStateHandle.set("locationUpdated", true)
                val benForRoute = backStackEntryList[backStackEntryList.lastIndex - 1].destination.route!!
                navController.popBackStack(benForRoute, true)
            }
        )

    }

}
