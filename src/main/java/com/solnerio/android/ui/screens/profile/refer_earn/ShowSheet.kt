/*
 * Suspends until the given bottom sheet has finished animating to shown.
 */
package com.solnerio.android.ui.screens.profile.refer_earn

import androidx.compose.material3.SheetState

internal suspend fun showSheet(sheetState: SheetState) {
    sheetState.show()
}
