/*
 * Suspends until the given sheet state has finished hiding, so it must be called from a coroutine.
 */
package com.solnerio.android.ui.screens.membership.brand_bundle.featured_bundles_brands

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
suspend fun hideBrandSheet(sheetState: SheetState) {
    sheetState.hide()
}
