/*
 * Makes a composable a fixed 13dp square aligned with the location icon's start. Its top is linked
 * 4dp below spaceAddress and its bottom 3dp above the parent's bottom.
 */
package com.solnerio.android.ui.screens.membership.membership_details.personal_fixed

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class SpaceAddressConstraints(
    private val locationIcon: ConstrainedLayoutReference,
    private val spaceAddress: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // Kotlin binds start to the innermost receiver, so this is the location icon's start,
            // not the scope's.
            with(locationIcon) {
                scope.start.linkTo(start)
            }
            with(spaceAddress) {
                scope.top.linkTo(bottom, margin = 4.dp)
            }
            // With top and bottom both linked, the fixed 13dp height sits at the default centre
            // bias between the two anchors.
            scope.bottom.linkTo(scope.parent.bottom, margin = 3.dp)
            width = Dimension.value(13.dp)
            height = Dimension.value(13.dp)
        }
    }
}
