/*
 * Places an 18dp square 8dp below the space name text, inset 6dp from that text's start edge
 * rather than flush with it.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TextSpaceNameConstraints(private val textSpaceName: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(anchor = textSpaceName.start, margin = 6.dp)
            top.linkTo(anchor = textSpaceName.bottom, margin = 8.dp)
            // Dimension.value fixes the size, so the content cannot grow or shrink the square.
            width = Dimension.value(18.dp)
            height = Dimension.value(18.dp)
        }
    }
}
