/*
 * Places a fixed 100dp-wide element 32dp below the parent's top.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.access_card

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object HeaderConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.top.linkTo(constrainAs.parent.top, margin = 32.dp)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // With start and end both on the parent and a fixed width, the element is centred
        // horizontally.
        constrainAs.width = Dimension.value(100.dp)
    }
}
