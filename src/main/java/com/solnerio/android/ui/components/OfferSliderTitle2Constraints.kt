/*
 * Supplies the constraints for a 12dp-tall element spanning the parent's width, 8dp below
 * txtTitle2.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class OfferSliderTitle2Constraints(
    private val txtTitle2: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(topEnd: ConstrainScope) {
        with(topEnd) {
            start.linkTo(parent.start)
            top.linkTo(txtTitle2.bottom, margin = 8.dp)
            end.linkTo(parent.end)

            height = Dimension.value(12.dp)
            // fillToConstraints makes the width the span between the start and end links, here the
            // whole parent width, since neither link has a margin.
            width = Dimension.fillToConstraints
        }
    }
}
