/*
 * Pins a 24 by 24 dp square placeholder to the parent's start edge and centres it vertically by
 * linking its top and bottom to the parent.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object LandmarkCardShimmerConstrainStart : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(parent.start)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        width = Dimension.value(24.dp)
        height = Dimension.value(24.dp)
    }
}
