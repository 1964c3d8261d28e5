/*
 * Places an element directly after the given column reference, spanning the parent's full height
 * and reaching the parent's end less 16 dp.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SummaryCardDetailsConstraints(
    private val column: ConstrainedLayoutReference
): Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope){
        with(constrainAs){
            start.linkTo(column.end)
            top.linkTo(parent.top)
            end.linkTo(parent.end, 16.dp)
            bottom.linkTo(parent.bottom)
            // The width fills the gap between column.end and parent.end minus 16 dp; without this
            // it would wrap content and centre between the links.
            width = Dimension.fillToConstraints
        }
    }
}
