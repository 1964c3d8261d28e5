/*
 * Places a fixed 20 by 20dp element 8dp below the space-name text, with start edges aligned.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SpaceNameConstraint(private val textSpaceName: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        with(constraintScope) {
            start.linkTo(textSpaceName.start)
            top.linkTo(textSpaceName.bottom, 8.dp)
            // Explicit 20dp values keep the box square whatever its content measures, and since
            // the width is fixed it needs no end link.
            width = Dimension.value(20.dp)
            height = Dimension.value(20.dp)
        }
    }
}
