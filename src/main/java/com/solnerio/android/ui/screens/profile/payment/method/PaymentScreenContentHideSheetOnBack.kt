/*
 * Suspends while the sheet animates hidden when back is pressed.
 */
package com.solnerio.android.ui.screens.profile.payment.method

import androidx.compose.material3.SheetState

@Suppress("FunctionName")
internal suspend fun hideSheetOnBack(sheetState: SheetState) {
    sheetState.hide()
}
