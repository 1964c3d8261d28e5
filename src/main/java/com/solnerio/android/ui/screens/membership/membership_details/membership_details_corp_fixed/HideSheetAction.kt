/*
 * Wraps a SheetState so that invoking the instance suspends while the sheet hides.
 */
package com.solnerio.android.ui.screens.membership.membership_details.membership_details_corp_fixed

import androidx.compose.material3.SheetState

class HideSheetAction(private val sheetState: SheetState) {
    suspend operator fun invoke() = sheetState.hide()
}
