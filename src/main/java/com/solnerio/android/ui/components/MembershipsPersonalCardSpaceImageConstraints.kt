/*
 * Provides a constrain block that pins an element under spaceImage. Since it implements
 * (ConstrainScope) -> Unit, an instance can be passed where a constrain lambda is expected.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class MembershipsPersonalCardSpaceImageConstraints(
    private val spaceImage: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 16.dp)
        constrainAs.top.linkTo(spaceImage.bottom, margin = 16.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, margin = 16.dp)
        // With both horizontal edges linked, the width fills the parent minus the two 16 dp side
        // margins.
        constrainAs.width = Dimension.fillToConstraints
    }
}
