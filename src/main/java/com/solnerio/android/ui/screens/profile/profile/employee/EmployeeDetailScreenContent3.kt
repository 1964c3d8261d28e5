/*
 * Suspends the calling coroutine until the given Material 3 bottom sheet state finishes animating
 * hidden.
 */
package com.solnerio.android.ui.screens.profile.profile.employee

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun hideEmployeeSheetFromThird(sheetState: SheetState) {
    sheetState.hide()
}
