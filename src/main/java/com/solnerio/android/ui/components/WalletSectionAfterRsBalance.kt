/*
 * Constraint block that places a fixed 25 by 25 dp element 10 dp after the end of the
 * textRsBalance reference.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class WalletSectionAfterRsBalance(
    private val textRsBalance: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(textRsBalance.end, margin = 10.dp)
        constrainScope.top.linkTo(textRsBalance.top)
        constrainScope.bottom.linkTo(textRsBalance.bottom)
        // Because both top and bottom are linked, the element is centred vertically on
        // textRsBalance, and this fixed size keeps it 25 dp square whatever height that text has.
        constrainScope.height = Dimension.value(25.dp)
        constrainScope.width = Dimension.value(25.dp)
    }
}
