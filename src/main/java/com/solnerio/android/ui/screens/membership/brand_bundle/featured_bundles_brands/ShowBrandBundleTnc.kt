/*
 * Stores the terms text in the view model and then opens the sheet; it must run inside a coroutine
 * because show() suspends.
 */
package com.solnerio.android.ui.screens.membership.brand_bundle.featured_bundles_brands

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun showBrandBundleTnc(
    viewModel: BrandBundleViewModel,
    tnc: String,
    sheetState: SheetState
) {
    viewModel.tnCBrandBundle.value = tnc
    sheetState.show()
}
