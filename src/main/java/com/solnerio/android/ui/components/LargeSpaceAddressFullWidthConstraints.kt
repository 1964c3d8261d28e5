/*
 * Constraint block that places the element 24dp below spaceAddress. Both sides link to the parent
 * edges and no width is set, so a wrap-content element is centered horizontally in the parent.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LargeSpaceAddressFullWidthConstraints(
    private val spaceAddress: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(spaceAddress.bottom, margin = 24.dp)
        }
    }
}
