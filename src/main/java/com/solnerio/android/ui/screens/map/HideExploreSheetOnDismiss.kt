/*
 * Suspends while the given sheet animates hidden; its body is the same as the other hide helper's.
 */
package com.solnerio.android.ui.screens.map

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
val HideExploreSheetOnDismiss: suspend (sheetState: SheetState) -> Unit =
    { sheetState: SheetState ->
        sheetState.hide()
    }
