/*
 * Positions a ConstraintLayout child right after the given reference: its start sits 4 dp past the
 * reference's end, its top aligns with the reference's top, and it reaches to 4 dp short of the
 * parent's end.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class LocationIconConstraints(private val locationIcon: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(locationIcon.end, 4.dp)
            top.linkTo(locationIcon.top)
            end.linkTo(parent.end, 4.dp)
            // The width is whatever gap remains between those two horizontal anchors.
            width = Dimension.fillToConstraints
        }
    }
}
