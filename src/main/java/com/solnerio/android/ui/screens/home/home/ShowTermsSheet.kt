/*
 * Works the same as showBundleTermsSheet: it writes the text to tnCBrandBundle, then suspends
 * while the sheet is shown.
 */
package com.solnerio.android.ui.screens.home.home

import androidx.compose.material3.SheetState

suspend fun showTermsSheet(
    viewModel: HomeViewModel,
    brandBundle: String,
    sheetState: SheetState
) {
    viewModel.tnCBrandBundle.value = brandBundle
    sheetState.show()
}
