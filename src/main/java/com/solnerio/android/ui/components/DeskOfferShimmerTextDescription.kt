package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class DeskOfferShimmerTextDescription(
    private val textDescription1: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(textDescription1.start)
            top.linkTo(textDescription1.bottom, 5.dp)
            end.linkTo(textDescription1.end)
            width = Dimension.fillToConstraints
            height = Dimension.value(12.dp)
        }
    }
}
