/*
 * Constrains a fixed 40 by 40 dp box 16 dp in from the parent's start, centered vertically because
 * both top and bottom are linked to the parent.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal val AccountImageConstraints: ConstrainScope.() -> Unit = {
    start.linkTo(anchor = parent.start, margin = 16.dp)
    top.linkTo(anchor = parent.top)
    bottom.linkTo(anchor = parent.bottom)
    width = Dimension.value(40.dp)
    height = Dimension.value(40.dp)
}
