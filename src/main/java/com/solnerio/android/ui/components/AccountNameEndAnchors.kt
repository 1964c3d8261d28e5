/*
 * Centres a composable vertically on the account name's row by linking its top and bottom to that
 * text, and keeps its end 24dp inside the parent's end.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AccountNameEndAnchors(private val textAccountName: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(endLayout: ConstrainScope) {
        endLayout.top.linkTo(textAccountName.top)
        endLayout.bottom.linkTo(textAccountName.bottom)
        endLayout.end.linkTo(endLayout.parent.end, margin = 24.dp)
    }
}
