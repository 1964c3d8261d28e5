/*
 * Places an element 8 dp after the end of spaceImage with matching tops; its end and bottom are
 * left unconstrained.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class MembershipsPersonalCardImageConstraint(
    private val spaceImage: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override operator fun invoke(constrainAs: ConstrainScope) = constrainAs.run {
        start.linkTo(spaceImage.end, margin = 8.dp)
        top.linkTo(spaceImage.top)
    }
}
