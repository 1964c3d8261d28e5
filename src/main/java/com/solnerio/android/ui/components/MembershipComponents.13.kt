package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.solnerio.android.R
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.membership.brands_bundles.BrandsBundlesResponse
import com.solnerio.data.remote.Result

// Bundle offers section: a header row with a title and a lazy row of bundle offers driven by
// the request result.
@Composable
fun BundleOffers(
    modifier: Modifier,
    appNavigationViewModel: AppNavigationViewModel,
    mlBundleResponse: Result<List<BrandsBundlesResponse>>,
    onRetryClicked: () -> Unit,
    termsAndConditions: (String) -> Unit,
    onBuyBtnClicked: (BrandsBundlesResponse) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.space.space16),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.all_india_day_passes),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge
            )
        }
        Spacer(Modifier.height(MaterialTheme.space.space8))
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = MaterialTheme.space.space12),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space14)
        ) {
            // Only the header stays fixed. The row's contents are rebuilt from the current result
            // state on each recomposition.
            when (mlBundleResponse) {
                is Result.Error -> {
                    // An error takes the place of the whole list with one item holding the retry
                    // action.
                    item {
                        bundleOffersErrorContent(onRetryClicked = onRetryClicked)
                    }
                }

                is Result.Loading -> {
                    // While loading, exactly two placeholder cards are shown, whatever number of
                    // bundles later arrives.
                    items(2) {
                        ComposableLoadingUI()
                    }
                }

                is Result.Success -> {
                    // A Success with a null body counts as an empty list, so the row shows no
                    // items rather than failing.
                    val bundleList = mlBundleResponse.body ?: emptyList()
                    // Items are keyed only by position, and the index is also passed to each card.
                    // A changed list reuses item state by index, not by bundle.
                    items(
                        count = bundleList.size) { index ->
                        ComposableBundleOffers(
                            startDestination = appNavigationViewModel.startDestination,
                            modifier = Modifier.padding(bottom = MaterialTheme.space.space8),
                            index = index,
                            bundleObject = bundleList[index],
                            termsAndConditions = { url -> termsAndConditions(url) },
                            onBuyBtnClicked = { bundleObj -> onBuyBtnClicked(bundleObj) },
                        )
                    }
                }
            }
        }
    }
}
