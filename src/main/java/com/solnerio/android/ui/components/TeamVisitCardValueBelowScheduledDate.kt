/*
 * Constraint block for a full-width element below the referenced scheduled-date value, running to
 * the parent's bottom edge.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TeamVisitCardValueBelowScheduledDate(private val textScheduledDateValue: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(textScheduledDateValue.bottom, margin = 16.dp)
            // fillToConstraints stretches the width to the whole gap between the parent's start
            // and end links. Without it, the element would keep its own width and be centered
            // between those two edges.
            width = Dimension.fillToConstraints
        }
    }
}
