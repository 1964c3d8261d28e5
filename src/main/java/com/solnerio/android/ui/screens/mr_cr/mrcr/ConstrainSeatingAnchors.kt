/*
 * Places an element directly below the given reference, spanning its start and end edges, with its
 * bottom held 8 dp above the parent's bottom.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal fun ConstrainScope.ConstrainSeatingAnchors(
        seating: ConstrainedLayoutReference
) {
    top.linkTo(seating.bottom)
    start.linkTo(seating.start)
    end.linkTo(seating.end)
    bottom.linkTo(parent.bottom, 8.dp)
}
