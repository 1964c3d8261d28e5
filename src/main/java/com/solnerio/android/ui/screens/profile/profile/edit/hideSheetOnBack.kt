/*
 * Suspends while the given bottom sheet animates hidden, so it must be called from a coroutine.
 */
package com.solnerio.android.ui.screens.profile.profile.edit

import androidx.compose.material3.SheetState

suspend fun hideSheetOnBack(sheetState: SheetState) {
    sheetState.hide()
}
