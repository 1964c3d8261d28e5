/*
 * Constraint block that places an element 8dp after the end of the referenced space-type text and
 * centers it on that text's height.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TeamVisitCardSpaceTypeConstraints(private val textSpaceType: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            start.linkTo(textSpaceType.end, margin = 8.dp)
            top.linkTo(textSpaceType.top)
            bottom.linkTo(textSpaceType.bottom)
        }
    }
}
