/*
 * Places an element 4 dp below a reference element, aligned with that element's start, and lets
 * its width run up to 100 dp short of the end icon.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class LocationTopBarTextConstraints(
    private val textAbove: ConstrainedLayoutReference,
    private val endIcon: ConstrainedLayoutReference
) : (
    androidx.constraintlayout.compose.ConstrainScope
) -> Unit {
    override fun invoke(constrainScope: androidx.constraintlayout.compose.ConstrainScope) {
        constrainScope.apply {
            start.linkTo(textAbove.start)
            top.linkTo(anchor = textAbove.bottom, margin = 4.dp)
            end.linkTo(anchor = endIcon.start, margin = 100.dp)
            // With fillToConstraints the width spans from the start link to the end link minus its
            // margin, so the element narrows as the end icon moves toward the start.
            width = Dimension.fillToConstraints
        }
    }
}
