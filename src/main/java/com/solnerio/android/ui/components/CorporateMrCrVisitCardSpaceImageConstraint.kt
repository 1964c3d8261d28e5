/*
 * Places a widget 8dp to the right of the referenced element with their top edges aligned.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CorporateMrCrVisitCardSpaceImageConstraint(
    private val spaceImage: ConstrainedLayoutReference,
): Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {

            // Only start and top are linked and no size is set, so the widget keeps its default
            // wrap-content size.
            start.linkTo(spaceImage.end, margin = 8.dp)
            top.linkTo(spaceImage.top, margin = 0.dp)
        }
    }
}
