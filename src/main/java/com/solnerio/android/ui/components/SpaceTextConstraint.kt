/*
 * Supplies a ConstraintLayout constraint block that places text at the parent top, between the two
 * references it is given.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * The width fills the gap from the image end plus 8 dp to the button start.
 */
internal fun GuidedTourSpaceTextConstraint(
    spaceImage: ConstrainedLayoutReference,
    btnOnMap: ConstrainedLayoutReference
): ConstrainScope.() -> Unit = {
    start.linkTo(spaceImage.end, margin = 8.dp)
    top.linkTo(parent.top)
    end.linkTo(btnOnMap.start)
    width = Dimension.fillToConstraints
}
