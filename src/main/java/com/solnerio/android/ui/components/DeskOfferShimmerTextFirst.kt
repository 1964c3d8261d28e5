/*
 * Places a 12dp tall bar 12dp below the desk type bar, running from that bar's start to the
 * parent's end.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class DeskOfferShimmerTextFirst(
    private val textDeskType: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(textDeskType.start)
            top.linkTo(textDeskType.bottom, 12.dp)
            // Ending at the parent rather than at the 70dp bar above lets fillToConstraints
            // stretch this bar out to the parent's end.
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            height = Dimension.value(12.dp)
        }
    }
}
