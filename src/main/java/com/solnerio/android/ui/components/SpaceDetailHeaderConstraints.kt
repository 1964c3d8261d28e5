package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Constrains a header to span the parent with 16dp side margins and a 24dp top margin; because of
 * fillToConstraints, a 360dp-wide parent gives it a width of 328dp.
 */
internal object SpaceDetailHeaderConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start, margin = 16.dp)
            end.linkTo(parent.end, margin = 16.dp)
            top.linkTo(parent.top, margin = 24.dp)
            width = Dimension.fillToConstraints
        }
    }
}
