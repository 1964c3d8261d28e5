/*
 * Places a composable 16 dp below a given horizontal anchor, with its width set to the parent's
 * width minus 16 dp margins on each side.
 */
package com.solnerio.android.ui.screens.day_pass.summary

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class CouponBarrierConstraints(private val couponBottomBarrier : ConstraintLayoutBaseScope.HorizontalAnchor) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            val margin = 16f

            start.linkTo(parent.start, margin = margin.dp)
            end.linkTo(parent.end, margin = margin.dp)
            top.linkTo(couponBottomBarrier, margin = margin.dp)
            // fillToConstraints makes the width equal to the space between the start and end
            // links, so both links are needed.
            width = Dimension.fillToConstraints
        }
    }
}
