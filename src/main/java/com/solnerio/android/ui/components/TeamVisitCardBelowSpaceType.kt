/*
 * Constraint block that stacks an element under the referenced space-type text: same start edge,
 * top 16dp below that text's bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TeamVisitCardBelowSpaceType(private val textSpaceType: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            start.linkTo(textSpaceType.start)
            top.linkTo(textSpaceType.bottom, margin = 16.dp)
        }
    }
}
