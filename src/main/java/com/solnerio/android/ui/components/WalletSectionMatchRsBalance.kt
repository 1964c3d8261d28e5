/*
 * Constraint block that starts an element right at the end of textRsBalance, with no margin, and
 * centres it vertically on that reference.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class WalletSectionMatchRsBalance(
    private val textRsBalance: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(textRsBalance.end)
        constrainScope.top.linkTo(textRsBalance.top)
        constrainScope.bottom.linkTo(textRsBalance.bottom)
    }
}
