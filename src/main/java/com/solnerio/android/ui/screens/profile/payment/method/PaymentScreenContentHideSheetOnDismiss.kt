/*
 * Suspends while the sheet animates hidden after it is dismissed.
 */
package com.solnerio.android.ui.screens.profile.payment.method

import androidx.compose.material3.SheetState

@Suppress("FunctionName")
internal suspend fun hideSheetOnDismiss(sheetState: SheetState) {
    sheetState.hide()
}
