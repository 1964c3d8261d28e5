/*
 * Lays out a full-width block 24 dp below the given reference, with 16 dp margins from both parent
 * edges.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SpaceAddressConstraints(private val spaceAddress: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start, 16.dp)
            end.linkTo(parent.end, 16.dp)
            top.linkTo(spaceAddress.bottom, 24.dp)
            // The width is the parent's width minus the two 16 dp margins, whatever the content's
            // own width.
            width = Dimension.fillToConstraints
        }
    }
}
