/*
 * These constraints place the divider under the point list. It spans from horDiv's start to its
 * end, and its top sits 16dp below pointList's bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class RulesSectionDividerConstraints(private val horDiv: ConstrainedLayoutReference,
                                              private val pointList: ConstrainedLayoutReference):(ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(horDiv.start)
        constrainScope.end.linkTo(horDiv.end)
        constrainScope.top.linkTo(pointList.bottom,16.dp)
        // With fillToConstraints, the width stretches to the distance between the start and end
        // links instead of wrapping the content.
        constrainScope.width = Dimension.fillToConstraints
    }
}
