/*
 * Pins the card image to the parent's start, top and bottom with 16 dp margins, and stretches its
 * height between the top and bottom links.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * A single stateless object, so the same instance is passed to constrainAs on every pass.
 */
internal object DayPassCardEdgesConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start, margin = 16.dp)
            top.linkTo(parent.top, margin = 16.dp)
            bottom.linkTo(parent.bottom, margin = 16.dp)
            // Without fillToConstraints, the height would follow the content rather than the top
            // and bottom links.
            height = Dimension.fillToConstraints
        }
    }
}
