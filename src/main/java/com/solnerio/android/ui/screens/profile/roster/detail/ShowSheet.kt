/*
 * Shows the given sheet and suspends the caller until show() returns.
 */
package com.solnerio.android.ui.screens.profile.roster.detail

import androidx.compose.material3.SheetState

internal suspend fun showSheet(sheetState: SheetState) {
    sheetState.show()
}
