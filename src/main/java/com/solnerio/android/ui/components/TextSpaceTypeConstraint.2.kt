/*
 * Constraint block that places an element 8dp after the space type text. Linking its top and
 * bottom to that text's top and bottom centres it vertically.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TextSpaceTypeConstraint(private val textSpaceType: ConstrainedLayoutReference): (ConstrainScope) -> Unit{
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(textSpaceType.end, margin = 8.dp)
            top.linkTo(textSpaceType.top)
            bottom.linkTo(textSpaceType.bottom)
        }
    }

}
