/*
 * Supplies a constraint block that sizes a 55 by 10 dp placeholder and puts it 14 dp after the end
 * of one reference, while centring it vertically on a second reference.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BesideBookingIdValueShimmerConstraints(
    private val textBookingIdValue: ConstrainedLayoutReference,
    private val textBookingId: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(textBookingIdValue.end, margin = 14.dp)
        // Linking both top and bottom to textBookingId centres the fixed-height block on that
        // reference's vertical span, not on textBookingIdValue.
        constrainAs.top.linkTo(textBookingId.top)
        constrainAs.bottom.linkTo(textBookingId.bottom)
        constrainAs.width = Dimension.value(dp = 55.dp)
        constrainAs.height = Dimension.value(dp = 10.dp)
    }
}
