/*
 * Places the name text under the space type icon, aligned with the icon's start edge.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class NameTextConstraint(
    private val spaceTypeIcon: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        with(p1) {
            start.linkTo(spaceTypeIcon.start)
            // The 12 dp gap is measured from the icon's bottom, so a taller icon pushes the name
            // down.
            top.linkTo(spaceTypeIcon.bottom, margin = 12.dp)
        }
    }
}
