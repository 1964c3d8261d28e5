/*
 * Puts an 18dp square in line with the location icon's start edge and 8dp below a separate address
 * text, so it stacks under that text rather than sitting beside the icon.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class LocationIconAddress2Constraints(private val locationIcon: ConstrainedLayoutReference, private val textSpaceAddress2: ConstrainedLayoutReference): Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(anchor = locationIcon.start)
            top.linkTo(anchor = textSpaceAddress2.bottom, margin = 8.dp)
            width = Dimension.value(18.dp)
            height = Dimension.value(18.dp)
        }
    }
}
