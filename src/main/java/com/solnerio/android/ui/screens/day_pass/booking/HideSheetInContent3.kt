package com.solnerio.android.ui.screens.day_pass.booking

import androidx.compose.material3.SheetState

/**
 * Hides the given sheet; because it suspends, it must run inside a coroutine.
 */
private suspend fun hideSheetInContent3(sheetState: SheetState) {
    sheetState.hide()
}
