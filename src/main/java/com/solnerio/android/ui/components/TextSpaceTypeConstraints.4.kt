/*
 * Places a fixed 33 by 16dp element 12dp to the right of the space type text.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TextSpaceTypeConstraints(private val textSpaceType: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(anchor = textSpaceType.end, margin = 12.dp)
            top.linkTo(anchor = textSpaceType.top)
            // With top and bottom both linked, the element is centred on the text, so a 20dp-tall
            // text leaves 2dp above and 2dp below.
            bottom.linkTo(anchor = textSpaceType.bottom)
            width = Dimension.value(33.dp)
            height = Dimension.value(16.dp)
        }
    }
}
