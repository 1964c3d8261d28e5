/*
 * Suspends until the given bottom sheet finishes its hide animation.
 */
package com.solnerio.android.ui.screens.day_pass.booking

import androidx.compose.material3.SheetState

private suspend fun hideSheetInContent1(sheetState: SheetState) {
    sheetState.hide()
}
