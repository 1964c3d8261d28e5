/*
 * Places a fixed 16 by 16 dp element 5 dp under a reference's bottom edge, start-aligned with it,
 * matching the balance shimmer's start, top and size but without its end link.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class MembershipTextSpaceAnchor(
    private val textSpaceName: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(textSpaceName.start)
        constrainAs.top.linkTo(textSpaceName.bottom, margin = 5.dp)
        constrainAs.width = Dimension.value(16.dp)
        constrainAs.height = Dimension.value(16.dp)
    }
}
