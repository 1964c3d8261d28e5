/*
 * Shows a city picker, or a map of the active city, depending on `viewModel.showLocationUI`, and
 * updates the top bar each time that flag changes. `LocationScreen` picks the branch and passes a
 * retry callback into `LocationScreenContent`. That grid shows a label, an auto-detect button, an
 * "or" label and a search field, then renders `getPopularLocationFlow` as an error row, shimmer
 * placeholders or city groups taken from `viewModel.cityMap`. Picking a city writes
 * `CurrentCityLocationData`, sets "locationUpdated" on the previous back stack entry and pops
 * back. Auto-detect sets the same flag but navigates to LocationFetchScreen instead.
 */
package com.solnerio.android.ui.screens.home.location

import android.Manifest
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController

import com.solnerio.analytics.Analytics
import com.solnerio.android.R
import com.solnerio.android.ui.components.MapComponent
import com.solnerio.android.ui.components.OutlinedBorderText
import com.solnerio.android.ui.components.OutlinedFieldIconAtStart
import com.solnerio.android.ui.components.ShowHorizontalError
import com.solnerio.android.ui.components.SimpleButton
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.android.ui.utils.helper.hasPermission
import com.solnerio.data.di.KoinApp
import com.solnerio.data.pojo.response_model.datastore.CurrentCityLocationData
import com.solnerio.data.remote.Result

@Composable
fun LocationScreen(
    navController: NavController,
    viewModel: LocationViewModel,
    appNavigationViewModel: AppNavigationViewModel
) {
    // Keyed on Unit, so the screen-navigated event is logged once per entry into composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        Analytics.weAnalytics.screenNavigated("Location Screen")
    }
    // Holds null until the flow first emits, so the map branch below is then given a null city
    // name.
    val cityLocationData by viewModel.locationName.collectAsStateWithLifecycle(initialValue = null)

    // Keyed on the flag's current value, so the top bar is rewritten each time the flag flips: the
    // picker gets the "Select Location" title and the map gets an empty title.
    LaunchedEffect(viewModel.showLocationUI.value){
        if(!viewModel.showLocationUI.value)
            appNavigationViewModel.writeTopBarData("Select Location", false, true, false, "LocationScreen")
        else
            appNavigationViewModel.writeTopBarData("", false, false, false, "SpaceDetail")
    }

    if(viewModel.showLocationUI.value){
        // The map shows `cityName` only when `isCurrentLocationLatest` is true; otherwise it shows
        // `selectedCityName`. For example, a city picked from the list below is written with the
        // flag false, so the map uses `selectedCityName`.
        MapComponent(
            Modifier.fillMaxSize(),
            if(cityLocationData?.isCurrentLocationLatest == true) cityLocationData?.cityName
            else cityLocationData?.selectedCityName
        )
    } else {
        // Retry only calls `getLocationCities`; what is drawn still comes from
        // `getPopularLocationFlow`.
        LocationScreenContent(
            navController,
            viewModel,
            onRetryClicked = {
                viewModel.getLocationCities()
            }
        )
    }
}

@Composable
fun LocationScreenContent(
    navController: NavController,
    viewModel: LocationViewModel,
    onRetryClicked: () -> Unit
) {
    val getPopularLocationState by viewModel.getPopularLocationFlow.collectAsStateWithLifecycle()

    // With three fixed columns, every label, button and header uses `GridItemSpan(3)` to fill a
    // whole row, while each city or shimmer cell takes a single column.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = MaterialTheme.space.space16),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16)
    ) {

        item(span = {
            GridItemSpan(3)
        }) {
            TextLabel()
        }


        item(span = {
            GridItemSpan(3)
        }) {
            SimpleButton(
                modifier = Modifier.fillMaxWidth(),
                caption = R.string.auto_detect_my_location,
                onClick = {
                    if (KoinApp.context.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) ||
                        KoinApp.context.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)){
                        // Tells the previous screen that the location has changed
                        navController.previousBackStackEntry?.savedStateHandle?.set("locationUpdated", true)
                        navController.navigate("LocationFetchScreen")
                    }else {
                        Helper.showToast("Go to Settings & give Location permission.")

                    }
                }
            )
        }

        item(span = {
            GridItemSpan(3)
        }) {
            LabelOrItems(title = R.string.or)
        }


        item(span = {
            GridItemSpan(3)
        }) {
            // Navigation to SearchCityScreen is wired through both the `clickable` modifier and
            // the field's own `onClick`.
            OutlinedFieldIconAtStart(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { navController.navigate("SearchCityScreen") },
                hint = R.string.search_for_a_city,
                iconRes = R.drawable.ic_search_24,
                onClick = {
                    navController.navigate("SearchCityScreen")
                }
            )
        }

        when (getPopularLocationState) {
            is Result.Error -> {
                item(span = {
                    GridItemSpan(3)
                }) {
                    ShowHorizontalError(
                        Modifier.fillMaxWidth(),
                        onRetry = onRetryClicked
                    )
                }
            }

            is Result.Loading -> {
                // The loading layout imitates two city groups. A wide header shimmer is followed
                // by nine cells (three full rows), then a narrower header shimmer and nine more
                // cells.
                items(1, span = {
                    GridItemSpan(3)
                }) {
                    Shimmer(Modifier.height(MaterialTheme.space.space40).width(182.dp))
                }

                items(9) {
                    Shimmer()
                }


                items(1, span = {
                    GridItemSpan(3)
                }) {

                    Shimmer(Modifier.height(MaterialTheme.space.space18).width(131.dp))
                }

                items(9) {
                    Shimmer()
                }
            }

            is Result.Success -> {
                // Groups come from `viewModel.cityMap`, not from the `Success` payload, and are
                // sorted by key. Each group is a full-width header followed by its cities; a key K
                // with 6 cities shows "K Cities(6)".
                viewModel.cityMap.toSortedMap().forEach { input ->
                    item(span = {
                        GridItemSpan(3)
                    }) {
                        Text(
                            text = "${input.key} Cities(${input.value.size})",
                            color = MaterialTheme.colorScheme.onBackground,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }

                    items(input.value) {
                        // A null name is shown as "N/A", but the written data keeps the null name.
                        // The "locationUpdated" flag is set on the previous entry before
                        // `popBackStack`, so that screen can read it on return.
                        OutlinedBorderText(text = it.name ?: "N/A", maxLines = 1, onClick = {

                            viewModel.writeCurrentCityLocationDate(
                                CurrentCityLocationData(
                                    isCurrentLocationLatest = false,
                                    cityName = it.name,
                                    selectedCityName = it.name,
                                    selectedCityId = it.id
                                )
                            )
                            navController.previousBackStackEntry?.savedStateHandle?.set("locationUpdated", true)
                            navController.popBackStack()
                        })
                    }
                }
            }
        }
    }
}
