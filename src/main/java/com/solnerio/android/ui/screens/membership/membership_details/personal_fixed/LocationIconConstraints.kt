/*
 * Lays out a composable right after the location icon, sharing its top and bottom, and stretches
 * it to 8dp short of the parent's end.
 */
package com.solnerio.android.ui.screens.membership.membership_details.personal_fixed

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class LocationIconConstraints(
    private val locationIcon: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(locationIcon) {
            scope.start.linkTo(end)
            scope.top.linkTo(top)
            scope.bottom.linkTo(bottom)
            scope.end.linkTo(scope.parent.end, margin = 8.dp)
            // fillToConstraints makes the width the gap between the icon's end and the parent's
            // end minus 8dp, not the content's own width.
            scope.width = Dimension.fillToConstraints
        }
    }
}
