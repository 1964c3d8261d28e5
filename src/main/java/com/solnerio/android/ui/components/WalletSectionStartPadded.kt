/*
 * Constraint block that places an element 16 dp from the parent's start, with 24 dp margins above
 * and below, so it sits vertically centred within the padded height.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object WalletSectionStartPadded : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start, margin = 16.dp)
        constrainScope.top.linkTo(constrainScope.parent.top, margin = 24.dp)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom, margin = 24.dp)
    }
}
