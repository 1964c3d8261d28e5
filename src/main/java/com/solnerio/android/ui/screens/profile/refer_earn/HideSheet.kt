/*
 * Suspends until the given bottom sheet has finished animating to hidden.
 */
package com.solnerio.android.ui.screens.profile.refer_earn

import androidx.compose.material3.SheetState

internal suspend fun hideSheet(sheetState: SheetState) {
    sheetState.hide()
}
