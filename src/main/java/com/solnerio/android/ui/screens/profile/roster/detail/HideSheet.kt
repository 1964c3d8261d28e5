/*
 * Hides the given sheet and suspends until hide() returns, so later steps follow it.
 */
package com.solnerio.android.ui.screens.profile.roster.detail

import androidx.compose.material3.SheetState

internal suspend fun hideSheet(sheetState: SheetState) {
    sheetState.hide()
}
