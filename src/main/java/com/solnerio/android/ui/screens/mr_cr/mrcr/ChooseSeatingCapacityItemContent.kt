/*
 * Shows a full-width horizontal error row as a lazy-list item, whose retry asks the view model to
 * load passes again for the given space id.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.solnerio.android.ui.components.ShowHorizontalError

@Composable
internal fun LazyItemScope.ChooseSeatingCapacityItemContent(
        viewModel: MrCrRequirementViewModel,
        spaceId: String
) {
    // The retry lambda is remembered per viewModel and spaceId pair, so it is rebuilt only when
    // either changes, and it passes an empty completion callback.
    ShowHorizontalError(
            modifier = Modifier.fillMaxWidth(),
            onRetry = remember(viewModel, spaceId) { { viewModel.getPasses(spaceId) {} } }
    )
}
