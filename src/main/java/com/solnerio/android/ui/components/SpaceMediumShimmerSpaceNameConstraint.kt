/*
 * Gives an element a fixed 16 dp square aligned to textSpaceName's start and placed 8 dp below its
 * bottom; only start and top are linked.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SpaceMediumShimmerSpaceNameConstraint (val textSpaceName: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(anchor = textSpaceName.start)
            top.linkTo(anchor = textSpaceName.bottom, margin = 8.dp)
            width = Dimension.value(16.dp)
            height = Dimension.value(16.dp)
        }
    }
}
