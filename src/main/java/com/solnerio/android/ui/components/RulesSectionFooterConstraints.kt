/*
 * These constraints place the footer directly under textReschedulingPolicy, between horDiv's start
 * and end edges, with the width filling that span. Its bottom is linked 16dp above the parent's
 * bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class RulesSectionFooterConstraints(private val textReschedulingPolicy: ConstrainedLayoutReference,
                                             private val horDiv: ConstrainedLayoutReference) :(ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(textReschedulingPolicy.bottom)
        constrainScope.start.linkTo(horDiv.start)
        constrainScope.end.linkTo(horDiv.end)
        // Because both top and bottom are linked, any spare vertical room is shared according to
        // the default vertical bias.
        constrainScope.bottom.linkTo(constrainScope.parent.bottom, margin = 16.dp)
        constrainScope.width = Dimension.fillToConstraints
    }
}
