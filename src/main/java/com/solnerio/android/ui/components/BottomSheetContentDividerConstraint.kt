/*
 * Places a fixed 60 by 6 dp divider 16dp below the top of its parent. BottomSheetContentLayout
 * uses it as the constrain block for the divider it adds on every composition.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object BottomSheetContentDividerConstraint : (ConstrainScope) -> Unit {
    override fun invoke(divider: ConstrainScope) {
        divider.apply {
            // Linking both start and end with a fixed width centres the divider horizontally under
            // the default bias.
            start.linkTo(divider.parent.start)
            top.linkTo(divider.parent.top, margin = 16.dp)
            end.linkTo(divider.parent.end)
            width = Dimension.value(60.dp)
            height = Dimension.value(6.dp)
        }
    }
}
