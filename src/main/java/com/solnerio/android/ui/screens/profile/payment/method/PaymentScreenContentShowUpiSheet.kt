/*
 * Suspends while the UPI sheet animates to its shown state.
 */
package com.solnerio.android.ui.screens.profile.payment.method

import androidx.compose.material3.SheetState

@Suppress("FunctionName")
internal suspend fun showUpiSheet(sheetState: SheetState) {
    sheetState.show()
}
