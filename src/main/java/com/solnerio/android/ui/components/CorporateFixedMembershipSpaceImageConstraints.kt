/*
 * Constrain block that puts an element 16dp below the space image and insets it 16dp from both
 * parent sides.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CorporateFixedMembershipSpaceImageConstraints(
    private val spaceImage: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start, margin = 16.dp)
            top.linkTo(spaceImage.bottom, margin = 16.dp)
            end.linkTo(parent.end, margin = 16.dp)
            // The width fills the space between the two insets. For a 360dp-wide parent, the
            // element is 328dp wide.
            width = Dimension.fillToConstraints
        }
    }
}
