/*
 * Places a fixed 200 by 12 dp box under spaceAddress1, starting at the same start edge and 4 dp
 * below its bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SpaceAddress1Constraints(
    private val spaceAddress1: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) =
        constrainScope.run {
            // Only start and top are linked, so the box's position follows spaceAddress1 while its
            // size stays fixed.
            start.linkTo(spaceAddress1.start)
            top.linkTo(spaceAddress1.bottom, margin = 4.dp)
            width = Dimension.value(200.dp)
            height = Dimension.value(12.dp)
        }
}
