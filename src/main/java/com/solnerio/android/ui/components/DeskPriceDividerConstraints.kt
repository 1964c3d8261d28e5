/*
 * Stretches the divider across the top of the parent as a 2dp line.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object DeskPriceDividerConstraints : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope): Unit {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(constrainAs.parent.top)
        // fillToConstraints makes the width span the start-to-end links, which here is the full
        // width of the parent.
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.height = Dimension.value(2.dp)
    }
}
