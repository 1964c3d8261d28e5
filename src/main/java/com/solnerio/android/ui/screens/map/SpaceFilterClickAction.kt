/*
 * Passes a filter click to the view model with a callback that reloads spaces, then waits for the
 * bottom sheet to open. Filter index 3 is the exception.
 */
package com.solnerio.android.ui.screens.map

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

import com.solnerio.android.ui.screens.other.AppNavigationViewModel

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun SpaceFilterClickAction(
    viewModel: SpaceMapViewModel,
    index: Int,
    item: String,
    appNavigationViewModel: AppNavigationViewModel,
    sheetState: SheetState,

    ) {
    viewModel.onFilterClicked(index, item, appNavigationViewModel) {
        viewModel.getSpaces(appNavigationViewModel)
    }

    // Filter index 3 does not open the bottom sheet
    if (index != 3) {
        // show suspends until the sheet has opened, so callers must run this inside a coroutine.
        sheetState.show()
    }
}
