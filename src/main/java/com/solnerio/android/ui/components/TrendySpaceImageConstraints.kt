/*
 * Supplies a constraint block that puts an element over spaceImage's bottom-start corner, 5 dp in
 * from its start edge and 4.4 dp up from its bottom edge.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TrendySpaceImageConstraints(
    private val spaceImage: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(anchor = spaceImage.start, margin = 5.dp)
        bottom.linkTo(anchor = spaceImage.bottom, margin = 4.4f.dp)
    }
}
