/*
 * Puts the terms text into the view model's tnCBrandBundle state, then suspends while the sheet is
 * shown.
 */
package com.solnerio.android.ui.screens.home.home

import androidx.compose.material3.SheetState

suspend fun showBundleTermsSheet(
    viewModel: HomeViewModel,
    tnC: String,
    bundleTermsSheetState: SheetState
) {
    viewModel.tnCBrandBundle.value = tnC
    bundleTermsSheetState.show()
}
