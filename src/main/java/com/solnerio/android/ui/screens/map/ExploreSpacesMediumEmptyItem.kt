/*
 * Draws the placeholder for an empty lazy list of spaces, choosing its message from the view
 * model's category and filter state.
 */
package com.solnerio.android.ui.screens.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.solnerio.android.R
import com.solnerio.android.ui.components.ShowEmptySection
import com.solnerio.android.ui.theme.space

class ExploreSpacesMediumEmptyItem(
    private val viewModel: SpaceMapViewModel
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Width is the screen width in dp minus 35, so a 411 dp screen gives a 376 dp item. The
        // category message appears only when categories exist and the first entry of
        // spaceFilterSubmitFlags is true. In every other case, including when there are no
        // categories, the location message is shown, and the flag is not read.
        ShowEmptySection(
            modifier = Modifier
                .height(height = MaterialTheme.space.space164)
                .width(width = (LocalConfiguration.current.screenWidthDp - 35).dp)
                .clip(shape = MaterialTheme.shapes.small)
                .background(MaterialTheme.colorScheme.background),
            iconSize = MaterialTheme.space.space80,
            iconPadding = MaterialTheme.space.space16,
            message = if (viewModel.isSpaceCategoriesNotEmpty() && viewModel.spaceFilterSubmitFlags[0]) stringResource(R.string.space_not_found_at_specified_category) else stringResource(
                R.string.space_not_found_at_this_location
            ),
        )
    }

}
