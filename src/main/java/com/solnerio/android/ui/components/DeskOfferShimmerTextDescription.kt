/*
 * Places a 12dp tall bar 5dp below a reference and stretches it from that reference's start to its
 * end, so it takes the reference's width.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class DeskOfferShimmerTextDescription(
    private val textAbove: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(textAbove.start)
            top.linkTo(textAbove.bottom, 5.dp)
            end.linkTo(textAbove.end)
            // fillToConstraints sizes the width to the span between the linked edges; e.g. a 200dp
            // wide reference gives a 200dp wide bar.
            width = Dimension.fillToConstraints
            height = Dimension.value(12.dp)
        }
    }
}
