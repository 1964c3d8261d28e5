/*
 * Places a composable 13 dp below the spaceCategories reference, start-aligned with it, and
 * stretches it to end 16 dp before the parent's end.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class SpaceCategoriesConstraint(
    private val spaceCategories: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        with(constraintScope) {
            start.linkTo(spaceCategories.start)
            top.linkTo(spaceCategories.bottom, margin = 13.dp)
            end.linkTo(parent.end, margin = 16.dp)
            // Without fillToConstraints the width would wrap content rather than span between the
            // two links.
            width = Dimension.fillToConstraints
        }
    }
}
