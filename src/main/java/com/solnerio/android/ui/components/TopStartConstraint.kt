/*
 * Defines a fixed 100 by 100 dp constraint block anchored to the parent start.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Because the height is fixed, linking both top and bottom centres the box vertically in the
 * parent.
 */
val TopStartConstraint: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
    width = Dimension.value(100.dp)
    height = Dimension.value(100.dp)
}
