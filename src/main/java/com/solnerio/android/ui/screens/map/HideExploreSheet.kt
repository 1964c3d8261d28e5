/*
 * Suspends while the given bottom sheet animates hidden, and returns once hide completes.
 */
package com.solnerio.android.ui.screens.map

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
val HideExploreSheet: suspend (sheetState: SheetState) -> Unit =
    { sheetState: SheetState ->
        sheetState.hide()
    }
