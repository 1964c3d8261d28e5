/*
 * Sets a fixed 16 dp square 4 dp below the bottom of textSpaceName.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class MembershipsPersonalTextSpaceNameConstraints(
    private val textSpaceName: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        // The negative margin of -2 dp moves the square's start 2 dp before textSpaceName's start
        // rather than after it.
        constrainScope.start.linkTo(textSpaceName.start, margin = (-2).dp)
        constrainScope.top.linkTo(textSpaceName.bottom, margin = 4.dp)
        constrainScope.width = Dimension.value(16.dp)
        constrainScope.height = Dimension.value(16.dp)
    }
}
