/*
 * Constraint block for a 24 by 24 dp square pinned to the parent's top, end and bottom edges; the
 * shimmer card applies it to the checkbox placeholder.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object DesignationCardAvatarConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        top.linkTo(parent.top)
        end.linkTo(parent.end)
        bottom.linkTo(parent.bottom)
        width = Dimension.value(24.dp)
        height = Dimension.value(24.dp)
    }
}
