/*
 * Puts the space type icon 16 dp after the card image's end, with its top level with the image's
 * top.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SpaceTypeIconConstraint(
    private val spaceImage: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        with(p1) {
            // The image itself sits 16 dp from the parent start, so the icon begins 32 dp plus the
            // image width from the parent start.
            start.linkTo(spaceImage.end, margin = 16.dp)
            top.linkTo(spaceImage.top)
        }
    }
}
