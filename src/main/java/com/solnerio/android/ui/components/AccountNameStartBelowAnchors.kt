/*
 * Places a composable just below the account name, sharing its start edge, with an 8dp gap under
 * the text.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AccountNameStartBelowAnchors(private val textAccountName: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(startLayout: ConstrainScope) {
        startLayout.start.linkTo(textAccountName.start)
        // Only the top is linked, so the bottom edge stays free.
        startLayout.top.linkTo(textAccountName.bottom, margin = 8.dp)
    }
}
