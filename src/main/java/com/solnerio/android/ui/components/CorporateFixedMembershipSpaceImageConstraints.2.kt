/*
 * Places an element 8dp to the right of spaceImage with their tops aligned; no size is set, so the
 * element keeps its own measured size.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CorporateFixedMembershipSpaceImageConstraints(private val spaceImage: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(anchor = spaceImage.end, margin = 8.dp)
        it.top.linkTo(anchor = spaceImage.top)
    }
}
