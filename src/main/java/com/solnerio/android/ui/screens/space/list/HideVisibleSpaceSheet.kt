/*
 * Hides the sheet only when visible, otherwise returning at once.
 */
package com.solnerio.android.ui.screens.space.list

import androidx.compose.material3.SheetState

internal suspend fun hideVisibleSpaceSheet(sheetState: SheetState) {
    if (sheetState.isVisible) sheetState.hide()
}
