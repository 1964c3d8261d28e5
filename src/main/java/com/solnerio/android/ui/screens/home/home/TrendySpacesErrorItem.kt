/*
 * Renders the failed trendy-spaces load as a single lazy item: an error section the height of
 * space230 and as wide as the screen, showing the result's error message and retrying through
 * RetryTrendyDayPassSpace.
 */
package com.solnerio.android.ui.screens.home.home

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.solnerio.android.ui.components.ShowErrorSection
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.trendy.TrendySpaceResponse
import com.solnerio.data.remote.Result

internal class TrendySpacesErrorItem(
    private val trendySpaces: Result<List<TrendySpaceResponse>>,
    private val viewModel: HomeViewModel
) {

    @Composable
    fun LazyItemScope.Content() {
        // The message cast requires trendySpaces to be a Result.Error; any other result throws
        // ClassCastException when this composes.
        ShowErrorSection(
            modifier = Modifier
                .height(MaterialTheme.space.space230)
                .width(LocalConfiguration.current.screenWidthDp.dp),
            message = (trendySpaces as Result.Error).errorResponse.error.message,
            onRetry = remember(viewModel) {
                // Remembered by view model, so the retry handler keeps its identity across
                // recompositions.
                RetryTrendyDayPassSpace(viewModel)
            }
        )
    }
}
