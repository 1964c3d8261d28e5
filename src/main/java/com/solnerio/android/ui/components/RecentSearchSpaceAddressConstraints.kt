/*
 * Supplies ConstraintLayout constraints: start on dayPass's start, top 4 dp below dayPass's
 * bottom, and bottom on spaceImage's bottom. The city card passes the address and image references
 * here to place its divider.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RecentSearchSpaceAddressConstraints(
    private val dayPass: ConstrainedLayoutReference,
    private val spaceImage: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(thisConstrainAs: ConstrainScope) {
        thisConstrainAs.start.linkTo(
            anchor = dayPass.start
        )
        thisConstrainAs.top.linkTo(
            anchor = dayPass.bottom,
            margin = 4.dp
        )
        thisConstrainAs.bottom.linkTo(
            anchor = spaceImage.bottom
        )
    }
}
