/*
 * Supplies a ConstraintLayout constraint block, usable wherever a (ConstrainScope) -> Unit is
 * expected, that places a fixed 55 by 10 dp placeholder under a given reference and aligned with
 * its start edge.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BelowSpaceImageShimmerConstraints(
    private val spaceImage: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(spaceImage.start)
        // The block's top sits 16 dp below the reference's bottom edge.
        constrainAs.top.linkTo(spaceImage.bottom, margin = 16.dp)
        constrainAs.width = Dimension.value(dp = 55.dp)
        constrainAs.height = Dimension.value(dp = 10.dp)
    }
}
