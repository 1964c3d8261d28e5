/*
 * Constraint block that stretches an element across the parent with 12dp side margins, puts it 2dp
 * below the day-pass price, and anchors it 16dp above the parent's bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class FooterBelowDayPassPriceConstraints(
    private val dayPassPrice: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start, margin = 12.dp)
            end.linkTo(parent.end, margin = 12.dp)
            top.linkTo(dayPassPrice.bottom, margin = 2.dp)
            bottom.linkTo(parent.bottom, margin = 16.dp)
            // fillToConstraints makes the width the span between the two 12dp margins, not the
            // content's own width.
            width = Dimension.fillToConstraints
        }
    }
}
