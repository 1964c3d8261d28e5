/*
 * Constraint block that lines an element up with the spaceImage start edge and places it 24 dp
 * below the image's bottom edge.
 */
package com.solnerio.android.ui.screens.profile.roster.detail

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SpaceImageBelowPlacement(
    private val spaceImage: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(spaceImage.start)
        // The 24 dp margin is the largest vertical gap among these blocks.
        scope.top.linkTo(spaceImage.bottom, margin = 24.dp)
    }
}
