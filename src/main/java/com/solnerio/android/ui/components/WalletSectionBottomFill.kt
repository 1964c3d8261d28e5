/*
 * Constraint block that pins an element to the parent's bottom edge and stretches it across the
 * parent's full width.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object WalletSectionBottomFill : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        // fillToConstraints makes the width span the gap between the start and end links above,
        // which here is the whole parent.
        constrainScope.width = Dimension.fillToConstraints
    }
}
