/*
 * Places an element near the top-start corner of spaceImages, 6 dp below its top edge.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LargeSpaceCardStartTopConstraints(
    private val spaceImages: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        // The negative margin puts the element 10 dp before spaceImages' start, so it extends past
        // that edge.
        start.linkTo(spaceImages.start, margin = (-10).dp)
        top.linkTo(spaceImages.top, margin = 6.dp)
    }
}
