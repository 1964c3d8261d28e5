/*
 * Places the element in one of two spots depending on whether the pass list has entries: under the
 * seat-from text, or beside the right space image.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.solnerio.data.pojo.response_model.similar_space.Pass

internal class SeatFromConstraint(
    private val passes: List<Pass>,
    private val textSeatFrom: ConstrainedLayoutReference,
    private val spaceImageRight: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        with(constraintScope) {
            // With passes, it stacks directly beneath textSeatFrom with start edges aligned and
            // keeps its own measured width.
            if (passes.isNotEmpty()) {
                start.linkTo(textSeatFrom.start)
                top.linkTo(textSeatFrom.bottom)
            } else {
                // Without passes, these three settings match SpaceImageRightConstraint: 15dp right
                // of the image, bottoms aligned, width from constraints.
                start.linkTo(spaceImageRight.end, 15.dp)
                bottom.linkTo(spaceImageRight.bottom)
                width = Dimension.fillToConstraints
            }
        }
    }
}
