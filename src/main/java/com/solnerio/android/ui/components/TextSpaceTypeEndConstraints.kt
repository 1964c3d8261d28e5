/*
 * Places a fixed 44 by 16dp element 8dp to the right of the space type text, centred vertically on
 * it.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TextSpaceTypeEndConstraints(private val textSpaceType: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(textSpaceType.end, margin = 8.dp)
            // Example: a 20dp text leaves (20 - 16) / 2 = 2dp above and below.
            top.linkTo(textSpaceType.top)
            bottom.linkTo(textSpaceType.bottom)
            width = Dimension.value(44.dp)
            height = Dimension.value(16.dp)
        }
    }
}
