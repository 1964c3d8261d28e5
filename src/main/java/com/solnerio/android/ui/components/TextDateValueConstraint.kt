/*
 * Lays out a 55 by 10 dp element from two anchors: it starts 14 dp after the end of textDateValue
 * and is centred vertically on textDate.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * The horizontal start comes from textDateValue and the vertical row from textDate, so both
 * references must belong to the same ConstraintLayout.
 */
internal class TextDateValueConstraint(
    private val textDateValue: ConstrainedLayoutReference,
    private val textDate: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    /**
     * For example, a 16 dp tall textDate leaves 3 dp above and below the 10 dp box.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(textDateValue.end, 14.dp)
        constrainAs.top.linkTo(textDate.top)
        constrainAs.bottom.linkTo(textDate.bottom)
        constrainAs.width = Dimension.value(55.dp)
        constrainAs.height = Dimension.value(10.dp)
    }
}
