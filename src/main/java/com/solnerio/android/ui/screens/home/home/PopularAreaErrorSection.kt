/*
 * A lazy-list item shown when popular areas fail to load. It draws an error section as wide as the
 * screen and space230 tall, and its retry asks the view model to fetch the popular areas again.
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

class PopularAreaErrorSection(private val viewModel: HomeViewModel) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The retry lambda is remembered per view model, so recompositions reuse the same
        // instance. The empty callback ignores the result of the fetch.
        ShowErrorSection(
            modifier = Modifier
                .height(MaterialTheme.space.space230)
                .width(LocalConfiguration.current.screenWidthDp.dp),
            onRetry = remember(viewModel) { { viewModel.getPopularAreas {} } }
        )
    }
}
