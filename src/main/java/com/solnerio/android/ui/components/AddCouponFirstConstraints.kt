/*
 * Constrains an element 16dp from the parent's start, with top and bottom both linked to the
 * parent at 18dp, so it sits vertically centred.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object AddCouponFirstConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        val parent = constrainScope.parent
        constrainScope.start.linkTo(parent.start, 16.dp)
        constrainScope.top.linkTo(parent.top, 18.dp)
        constrainScope.bottom.linkTo(parent.bottom, 18.dp)
    }
}
