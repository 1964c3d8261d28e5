/*
 * Places an element 5dp below textVisitPlan, with its start and end edges tied to that reference's
 * edges.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

class TextVisitPlanLinks(private val textVisitPlan: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(textVisitPlan.start)
        constrainAs.end.linkTo(textVisitPlan.end)
        // No width is set, so the element keeps its own width and is centered under textVisitPlan.
        constrainAs.top.linkTo(textVisitPlan.bottom, margin = 5.dp)
    }
}
