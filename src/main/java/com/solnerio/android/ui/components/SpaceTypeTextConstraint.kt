/*
 * Places the rating 12 dp after the space type icon and links its top and bottom to the icon's,
 * which centers it vertically on the icon.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SpaceTypeTextConstraint(
    private val spaceTypeIcon: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        with(p1) {
            start.linkTo(spaceTypeIcon.end, margin = 12.dp)
            top.linkTo(spaceTypeIcon.top)
            // With both edges linked and no height set, a rating taller than the icon extends
            // equally above and below it.
            bottom.linkTo(spaceTypeIcon.bottom)
        }
    }
}
