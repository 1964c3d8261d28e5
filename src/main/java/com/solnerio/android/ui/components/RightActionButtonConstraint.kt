/*
 * Mirrors the left button rules on the trailing edge: linked to the parent's end, top and bottom,
 * and fixed at 40 by 40 dp.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

val RightActionButtonConstraint = { ref: ConstrainScope ->
    ref.top.linkTo(ref.parent.top)
    ref.end.linkTo(ref.parent.end)
    ref.bottom.linkTo(ref.parent.bottom)

    ref.width = Dimension.value(40.dp)
    ref.height = Dimension.value(40.dp)
}
