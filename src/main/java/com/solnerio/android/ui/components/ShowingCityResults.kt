/*
 * Renders the city search state held by SearchCityViewModel. The search response flow is collected
 * with lifecycle awareness, and each emission recomposes the column into a loader, an error row
 * whose retry calls back into the view model, or one tappable row per city.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.solnerio.android.R
import com.solnerio.android.ui.screens.home.location.SearchCityViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.location.CityResponse
import com.solnerio.data.remote.Result

/**
 * The cities matching the search query, each with its state; a tapped city goes to cityClick.
 * A loader shows while the cities load, and a failed load offers a retry.
 */
@Composable
fun ShowingCityResults(
    modifier: Modifier = Modifier,
    viewModel: SearchCityViewModel,
    cityClick: (CityResponse) -> Unit
) {
    // A plain Column composes every result at once, with no scrolling or recycling here.
    Column(modifier = modifier) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED by
        // default, so the list follows the flow only while the screen is visible.
        when (val result = viewModel.searchResponse.collectAsStateWithLifecycle().value) {
            is Result.Loading -> ShowLoader(Modifier.fillMaxWidth())
            is Result.Error -> ShowHorizontalError(
                modifier = Modifier.fillMaxWidth(),
                message = result.errorResponse.error.message,
                onRetry = viewModel::getCitiesResponse
            )
            is Result.Success -> result.body.orEmpty().forEach { city ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { cityClick(city) }
                        .padding(vertical = MaterialTheme.space.space12)
                ) {
                    // A null name shows the not-available text, and the row stays tappable and
                    // still hands its city to cityClick.
                    Text(
                        text = city.name ?: stringResource(R.string.na),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // The state line appears only when both the state and its name are present, so
                    // a row is either one or two lines tall.
                    city.state?.name?.let {
                        Text(
                            text = it,
                            color = MaterialTheme.colorScheme.onBackground,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
                // A divider follows every row, the last one included.
                HorizontalDivider(color = MaterialTheme.colorScheme.outline)
            }
        }
    }
}
