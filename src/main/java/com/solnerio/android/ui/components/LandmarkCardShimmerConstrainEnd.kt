/*
 * Pins a fixed 42 by 12 dp placeholder to the parent's end edge and centres it vertically by
 * linking its top and bottom to the parent.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object LandmarkCardShimmerConstrainEnd : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        end.linkTo(parent.end)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        width = Dimension.value(42.dp)
        height = Dimension.value(12.dp)
    }
}
