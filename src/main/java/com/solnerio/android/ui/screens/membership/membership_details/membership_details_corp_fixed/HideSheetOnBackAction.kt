/*
 * Wraps a SheetState; invoking it suspends while hiding the sheet, like HideSheetAction.
 */
package com.solnerio.android.ui.screens.membership.membership_details.membership_details_corp_fixed

import androidx.compose.material3.SheetState

class HideSheetOnBackAction(private val sheetState: SheetState) {
    suspend operator fun invoke() = sheetState.hide()
}
