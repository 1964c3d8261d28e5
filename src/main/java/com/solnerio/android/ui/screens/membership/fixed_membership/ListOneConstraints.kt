/*
 * Places a composable 16dp below the given reference and stretches it between the parent's start
 * and end with 16dp margins on each side.
 */
package com.solnerio.android.ui.screens.membership.fixed_membership

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ListOneConstraints(
    private val listOne: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, margin = 16.dp)
        scope.top.linkTo(listOne.bottom, margin = 16.dp)
        scope.end.linkTo(scope.parent.end, margin = 16.dp)
        // The width comes from the margined links: on a 360dp-wide parent it becomes 360 − 16 − 16
        // = 328dp.
        scope.width = Dimension.fillToConstraints
    }
}
