/*
 * Constrains an element 16dp from the parent's start and 18dp below the parent's top, with its
 * bottom kept 18dp above the given horizontal anchor; in AddGstNoContent that anchor is a bottom
 * barrier.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.ConstrainScope

internal class AddGstNoTopConstraints(
    private val gstDetailsBarrier: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        val parent = constrainScope.parent
        constrainScope.start.linkTo(parent.start, 16.dp)
        constrainScope.top.linkTo(parent.top, 18.dp)
        constrainScope.bottom.linkTo(gstDetailsBarrier, 18.dp)
    }
}
