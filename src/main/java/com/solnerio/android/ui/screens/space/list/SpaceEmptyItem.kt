/*
 * Shows the empty-state message for the space list. It picks a category-specific or a
 * location-specific text from view model state.
 */
package com.solnerio.android.ui.screens.space.list

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.solnerio.android.R
import com.solnerio.android.ui.components.ShowEmptySection
import com.solnerio.android.ui.theme.space

//Empty section for Space List
@Composable
internal fun SpaceEmptyItem(viewModel: SpaceViewModel) {
    // The category text appears only when the view model reports categories and the first submit
    // flag is true. Every other case, such as categories present with the flag false, shows the
    // location text. The description stays empty.
    ShowEmptySection(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = MaterialTheme.space.space160),
        message = if (viewModel.isSpaceCategoriesNotEmpty() && viewModel.spaceFilterSubmitFlags[0]) stringResource(
            R.string.space_not_found_at_specified_category
        ) else stringResource(R.string.space_not_found_at_this_location),
        description = ""
    )
}
