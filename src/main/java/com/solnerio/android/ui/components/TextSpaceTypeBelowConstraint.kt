/*
 * Constraint block that stacks an element 16dp below the space type text, aligned to its start
 * edge, following the same pattern as the membership name block.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TextSpaceTypeBelowConstraint(
    private val textSpaceType: ConstrainedLayoutReference
): (ConstrainScope) -> Unit{
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(textSpaceType.start)
            top.linkTo(textSpaceType.bottom, margin = 16.dp)
        }
    }

}
