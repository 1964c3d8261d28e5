/*
 * Shows the given sheet, returning once the suspending show call has finished.
 */
package com.solnerio.android.ui.screens.profile.profile.edit

import androidx.compose.material3.SheetState

suspend fun showSheetOnOpen(sheetState: SheetState) {
    sheetState.show()
}
