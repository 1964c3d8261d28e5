/*
 * Constraint block that lines an element's start edge up with textCurrentBalance's start and puts
 * it 4 dp below that reference's bottom, so the two stack left-aligned.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class WalletSectionBelowBalance(
    private val textCurrentBalance: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(textCurrentBalance.start)
        constrainScope.top.linkTo(textCurrentBalance.bottom, margin = 4.dp)
    }
}
