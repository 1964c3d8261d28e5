/*
 * Constraint block that places an element 2dp after the distance icon's end edge, with its top and
 * bottom linked to the icon's so that it is centered vertically against the icon.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class IconDistanceConstraints(private val iconDistance: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(iconDistance.end, margin = 2.dp)
            top.linkTo(iconDistance.top)
            bottom.linkTo(iconDistance.bottom)
        }
    }
}
