/*
 * A reusable constrainAs block for a ConstraintLayout child. It places the child 48dp below the
 * parent top, centred between start and end, as a fixed 56dp square.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ShowDialogTitleDescStringFirstConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top, 48.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.value(56.dp)
            height = Dimension.value(56.dp)
        }
    }
}
