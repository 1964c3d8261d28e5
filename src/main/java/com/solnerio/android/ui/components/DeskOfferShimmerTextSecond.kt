package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * 12dp below the reference it is given, 12dp tall, stretched from that reference's start to the
 * parent's end. The second building line is given the first one, so the two stack.
 */
internal class DeskOfferShimmerTextSecond(
    private val textDeskType: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(textDeskType.start)
            top.linkTo(textDeskType.bottom, 12.dp)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            height = Dimension.value(12.dp)
        }
    }
}
