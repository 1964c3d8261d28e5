/*
 * Constraint block that places an element beside spaceImage, 8 dp after the image's end edge, with
 * both top edges aligned.
 */
package com.solnerio.android.ui.screens.profile.roster.detail

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SpaceImageEndPlacement(
    private val spaceImage: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(spaceImage.end, margin = 8.dp)
        // No bottom link is set, so a taller element grows downward past the image.
        scope.top.linkTo(spaceImage.top)
    }
}
