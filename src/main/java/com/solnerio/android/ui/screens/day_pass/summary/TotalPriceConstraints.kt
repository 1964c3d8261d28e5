/*
 * Places a composable 16 dp under the divider and lines up its start with the divider's start.
 */
package com.solnerio.android.ui.screens.day_pass.summary

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TotalPriceConstraints(private val totalPriceDivider : ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            val margin = 16f
            start.linkTo(totalPriceDivider.start)
            top.linkTo(totalPriceDivider.bottom, margin = margin.dp)
            // With both top and bottom linked, the composable sits between the divider and the
            // parent bottom, 16 dp from each.
            bottom.linkTo(parent.bottom, margin = margin.dp)
        }
    }
}
