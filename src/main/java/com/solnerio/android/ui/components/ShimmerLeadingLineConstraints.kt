/*
 * Pins an element to the parent's top-start corner at a fixed size of 170 by 16 dp.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal val ShimmerLeadingLineConstraints: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    top.linkTo(parent.top)
    width = Dimension.value(170.dp)
    height = Dimension.value(16.dp)
}
