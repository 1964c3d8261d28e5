/*
 * Anchors an element inside the bottom-start corner of spaceImages, inset 10 dp from both the
 * start and bottom edges, and leaves its size to its own content.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LargeSpaceCardStartBottomConstraints(
    private val spaceImages: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(spaceImages.start, margin = 10.dp)
        bottom.linkTo(spaceImages.bottom, margin = 10.dp)
    }
}
