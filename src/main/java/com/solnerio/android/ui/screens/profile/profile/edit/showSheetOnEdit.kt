/*
 * Suspends while the given sheet animates to shown, so it can only be called from a coroutine.
 */
package com.solnerio.android.ui.screens.profile.profile.edit

import androidx.compose.material3.SheetState

suspend fun showSheetOnEdit(sheetState: SheetState) {
    sheetState.show()
}
