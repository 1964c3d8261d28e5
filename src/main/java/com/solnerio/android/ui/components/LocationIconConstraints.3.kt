/*
 * Places a fixed 195 by 12dp element 8dp to the right of the location icon, with its top aligned
 * to the icon's top.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class LocationIconConstraints(private val locationIcon: ConstrainedLayoutReference): Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(anchor = locationIcon.end, margin = 8.dp)
            // Only the top is linked, so a taller icon leaves the element top-aligned, not
            // centred.
            top.linkTo(anchor = locationIcon.top)
            width = Dimension.value(195.dp)
            height = Dimension.value(12.dp)
        }
    }
}
