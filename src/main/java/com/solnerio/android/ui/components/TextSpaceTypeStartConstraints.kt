/*
 * Puts a fixed 180 by 14dp element 16dp below the space type text, aligned to its start edge.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TextSpaceTypeStartConstraints(private val textSpaceType: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(textSpaceType.start)
            // Only the top is linked vertically, so the 16dp gap stays fixed and is not centred.
            top.linkTo(textSpaceType.bottom, margin = 16.dp)
            width = Dimension.value(180.dp)
            height = Dimension.value(14.dp)
        }
    }
}
