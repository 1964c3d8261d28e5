/*
 * Supplies a constraint block for a 100 by 10 dp placeholder that follows a reference
 * horizontally, 7 dp after its end, and is centred vertically on it.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ClockTextShimmerConstraints(
    private val iconClock: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(iconClock.end, margin = 7.dp)
        // Linking both top and bottom to the reference while the height stays fixed at 10 dp
        // centres the block on the reference's vertical span.
        constrainAs.top.linkTo(iconClock.top)
        constrainAs.bottom.linkTo(iconClock.bottom)
        constrainAs.width = Dimension.value(dp = 100.dp)
        constrainAs.height = Dimension.value(dp = 10.dp)
    }
}
