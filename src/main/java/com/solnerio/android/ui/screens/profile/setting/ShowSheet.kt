/*
 * Suspends while the given sheet state animates the sheet into view.
 */
package com.solnerio.android.ui.screens.profile.setting

import androidx.compose.material3.SheetState

internal suspend fun showSheet(bottomSheetState: SheetState) {
    bottomSheetState.show()
}
