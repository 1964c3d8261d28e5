/*
 * Renders the explore list's empty state, choosing its message from the view model's current
 * category and submit state.
 */
package com.solnerio.android.ui.screens.map

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.solnerio.android.R
import com.solnerio.android.ui.components.ShowEmptySection
import com.solnerio.android.ui.theme.space

@Composable
fun LazyItemScope.ExploreSpaceEmptySection(viewModel: SpaceMapViewModel) {
    val modifier = Modifier.padding(top = MaterialTheme.space.space120)
    // The category-specific message appears only when categories exist and the first submit flag
    // is true; in every other case the location message is shown.
    val message = if (viewModel.isSpaceCategoriesNotEmpty() &&
        viewModel.spaceFilterSubmitFlags[0]
    )
        stringResource(R.string.space_not_found_at_specified_category)
    else
        stringResource(R.string.space_not_found_at_this_location)

    ShowEmptySection(
        modifier,
        message = message,
        description = ""
    )
}
