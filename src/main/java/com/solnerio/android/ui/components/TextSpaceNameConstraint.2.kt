/*
 * Constraint block for a fixed 16dp by 16dp element placed directly under the space name text.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TextSpaceNameConstraint(
    private val textSpaceName: ConstrainedLayoutReference
): (ConstrainScope) -> Unit{
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            // Unlike the other blocks here, the start margin is negative, (-7).dp, measured
            // against the text's start edge.
            start.linkTo(textSpaceName.start, margin = (-7).dp)
            top.linkTo(textSpaceName.bottom)
            width = Dimension.value(16.dp)
            height = Dimension.value(16.dp)
        }
    }

}
