/*
 * Hides the given sheet and suspends the caller until hide() returns.
 */
package com.solnerio.android.ui.screens.profile.roster.detail

import androidx.compose.material3.SheetState

internal suspend fun hideOtherSheet(sheetState: SheetState) {
    sheetState.hide()
}
