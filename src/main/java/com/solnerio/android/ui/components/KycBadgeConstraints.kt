/*
 * Sets an 80 dp wide box 10 dp below the parent top, with a negative margin pulling it 18 dp past
 * the parent's start edge.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal val KycBadgeConstraints: ConstrainScope.() -> Unit = {
    start.linkTo(anchor = parent.start, margin = (-18).dp)
    top.linkTo(anchor = parent.top, margin = 10.dp)
    width = Dimension.value(80.dp)
}
