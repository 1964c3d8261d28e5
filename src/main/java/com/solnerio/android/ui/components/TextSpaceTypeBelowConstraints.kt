/*
 * Stacks a fixed 115 by 14dp element 12dp below the space type text, flush with its start edge, so
 * the two read as a left-aligned column.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TextSpaceTypeBelowConstraints(private val textSpaceType: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(anchor = textSpaceType.start)
            top.linkTo(anchor = textSpaceType.bottom, margin = 12.dp)
            width = Dimension.value(115.dp)
            height = Dimension.value(14.dp)
        }
    }
}
