/*
 * Suspends while the card sheet animates to its shown state.
 */
package com.solnerio.android.ui.screens.profile.payment.method

import androidx.compose.material3.SheetState

@Suppress("FunctionName")
internal suspend fun showCardSheet(sheetState: SheetState) {
    sheetState.show()
}
