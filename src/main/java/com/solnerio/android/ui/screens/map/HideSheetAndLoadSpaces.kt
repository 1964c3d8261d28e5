/*
 * Hides the bottom sheet and then asks the view model to load spaces, passing it the navigation
 * view model.
 */
package com.solnerio.android.ui.screens.map

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import com.solnerio.android.ui.screens.other.AppNavigationViewModel

/**
 * getSpaces runs only after hide returns; if the coroutine is cancelled during the animation, hide
 * throws and no reload happens.
 */
@OptIn(ExperimentalMaterial3Api::class)
val HideSheetAndLoadSpaces: suspend (sheetState: SheetState, viewModel: SpaceMapViewModel, appNavigationViewModel: AppNavigationViewModel, ) -> Unit =
    { sheetState: SheetState,
        viewModel: SpaceMapViewModel,
        appNavigationViewModel: AppNavigationViewModel ->
        sheetState.hide()
        viewModel.getSpaces(appNavigationViewModel)
    }
