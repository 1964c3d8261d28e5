/*
 * Places an element 8dp after the space type text. It is tied to that text's top and bottom so the
 * two stay vertically centred together.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TextSpaceTypeConstraint(private val textSpaceType: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        start.linkTo(textSpaceType.end, 8.dp)
        top.linkTo(textSpaceType.top)
        bottom.linkTo(textSpaceType.bottom)
    }
}
