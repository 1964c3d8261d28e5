/*
 * Pins a bar to the top of its parent and stretches it between the parent's start and end edges.
 * It implements the ConstrainScope function type, so the object itself can be passed as a
 * constrain block.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object BottomButtonSectionBarConstraint : (ConstrainScope) -> Unit {
    override fun invoke(barSection: ConstrainScope) {
        barSection.apply {
            start.linkTo(barSection.parent.start)
            end.linkTo(barSection.parent.end)
            top.linkTo(barSection.parent.top)
            // fillToConstraints makes the width span exactly the gap between the start and end
            // links, which here is the parent's full width.
            width = Dimension.fillToConstraints
            height = Dimension.value(48.dp)
            height = Dimension.value(2.dp)
        }
    }
}
