/*
 * Supplies a constraint block that places an element 4 dp below spaceName. The element starts at
 * spaceName's start edge and ends 16 dp before the parent's end.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TrendySpaceNameConstraints(
    private val spaceName: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(anchor = spaceName.start)
        top.linkTo(anchor = spaceName.bottom, margin = 4.dp)
        end.linkTo(anchor = parent.end, margin = 16.dp)
        // The width fills the span from spaceName's start to 16 dp short of the parent end, so the
        // content is bounded by that span.
        width = Dimension.fillToConstraints
    }
}
