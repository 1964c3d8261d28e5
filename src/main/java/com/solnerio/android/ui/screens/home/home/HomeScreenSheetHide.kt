/*
 * Suspends until the given sheet state finishes its hide animation.
 */
package com.solnerio.android.ui.screens.home.home

import androidx.compose.material3.SheetState

internal suspend fun hideSheet(sheetState: SheetState) {
    sheetState.hide()
}
