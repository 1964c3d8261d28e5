/*
 * Hides a Material 3 bottom sheet, suspending the calling coroutine until its hide animation ends.
 */
package com.solnerio.android.ui.screens.profile.profile.employee

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun hideEmployeeSheetFromFirst(sheetState: SheetState) {
    sheetState.hide()
}
