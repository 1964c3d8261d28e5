/*
 * Constraint block that places an element 12 dp after the end of the walletIcon reference. Its top
 * edge lines up with the icon's top.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class WalletSectionAfterIcon(
    private val walletIcon: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(walletIcon.end, margin = 12.dp)
        constrainScope.top.linkTo(walletIcon.top)
    }
}
