/*
 * Constrains an element to the parent's full width, from its top 16dp below the given horizontal
 * barrier down to the parent's bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class CorporateFixedMembershipBarrierConstraints(private val bottomBarrier: ConstraintLayoutBaseScope.HorizontalAnchor): (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.bottom.linkTo(anchor = it.parent.bottom)
        it.start.linkTo(anchor = it.parent.start)
        it.end.linkTo(anchor = it.parent.end)
        it.top.linkTo(anchor = bottomBarrier, margin = 16.dp)
        // The width comes from the start and end links to the parent, not from the element's
        // content.
        it.width = Dimension.fillToConstraints
    }
}
