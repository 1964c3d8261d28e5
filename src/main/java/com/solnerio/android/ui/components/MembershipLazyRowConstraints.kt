/*
 * Places a fixed-size child under the lazyRow reference, left-aligned with it, as a reusable
 * constraint block.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class MembershipLazyRowConstraints(private val lazyRow: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(lazyRow.start)
            top.linkTo(lazyRow.bottom, 16.dp)
            // With a fixed 36dp height, the top and bottom links centre the child between the two
            // 16dp margins.
            bottom.linkTo(parent.bottom, 16.dp)
            height = Dimension.value(36.dp)
            width = Dimension.value(130.dp)
        }
    }
}
