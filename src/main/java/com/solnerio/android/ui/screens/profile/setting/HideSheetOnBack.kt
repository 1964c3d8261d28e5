/*
 * Hides the given bottom sheet, suspending until the hide finishes.
 */
package com.solnerio.android.ui.screens.profile.setting

import androidx.compose.material3.SheetState

internal suspend fun hideSheetOnBack(sheet: SheetState) {
    sheet.hide()
}
