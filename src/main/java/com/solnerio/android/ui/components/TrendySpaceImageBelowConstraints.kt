/*
 * Supplies a constraint block that places an element 12 dp below spaceImage and spans it across
 * the parent with a 12 dp inset on both sides.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TrendySpaceImageBelowConstraints(
    private val spaceImage: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(
            anchor = parent.start,
            margin = 12.dp,
        )
        end.linkTo(
            anchor = parent.end,
            margin = 12.dp,
        )
        top.linkTo(anchor = spaceImage.bottom, margin = 12.dp)
        // Without fillToConstraints the width would wrap its content and sit centred between the
        // two links instead of filling the space between them.
        width = Dimension.fillToConstraints
    }
}
