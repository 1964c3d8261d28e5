/*
 * Centres a composable vertically on the account name's row by linking its top and bottom to that
 * text, and holds its end 8dp from the parent's end rather than 24dp.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AccountNameTrailingAnchors(private val textAccountName: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(endLayout: ConstrainScope) {
        endLayout.top.linkTo(textAccountName.top)
        endLayout.end.linkTo(endLayout.parent.end, margin = 8.dp)
        endLayout.bottom.linkTo(textAccountName.bottom)
    }
}
