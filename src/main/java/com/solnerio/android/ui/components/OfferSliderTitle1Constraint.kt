/*
 * Pins the first box to the parent's top-start and stretches it until 150dp before the parent's
 * end, at a fixed 27dp height.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object OfferSliderTitle1Constraint : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(anchor = constrainAs.parent.start)
        constrainAs.top.linkTo(anchor = constrainAs.parent.top)
        constrainAs.end.linkTo(
            anchor = constrainAs.parent.end,
            margin = 150.dp
        )
        constrainAs.height = Dimension.value(27.dp)
        // On a 360dp-wide parent this gives 360 - 150 = 210dp.
        constrainAs.width = Dimension.fillToConstraints
    }
}
