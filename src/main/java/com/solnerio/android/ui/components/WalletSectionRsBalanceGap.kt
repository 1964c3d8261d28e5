/*
 * Constraint block that starts an element 5 dp after textRsBalance's end and centres it vertically
 * on that reference by linking both its top and bottom edges.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class WalletSectionRsBalanceGap(
    private val textRsBalance: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(textRsBalance.end, margin = 5.dp)
        constrainScope.top.linkTo(textRsBalance.top)
        constrainScope.bottom.linkTo(textRsBalance.bottom)
    }
}
