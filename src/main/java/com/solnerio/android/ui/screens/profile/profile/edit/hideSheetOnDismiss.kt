/*
 * Hides the given sheet, suspending until the hide completes, so it needs a coroutine scope.
 */
package com.solnerio.android.ui.screens.profile.profile.edit

import androidx.compose.material3.SheetState

suspend fun hideSheetOnDismiss(sheetState: SheetState) {
    sheetState.hide()
}
