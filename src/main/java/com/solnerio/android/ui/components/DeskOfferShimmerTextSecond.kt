package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Same placement as DeskOfferShimmerTextFirst: 12dp below the desk type, 12dp tall, stretched from
 * the desk type's start to the parent's end.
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
