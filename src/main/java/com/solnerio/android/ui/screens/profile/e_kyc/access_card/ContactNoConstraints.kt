/*
 * Constrains an 18.dp-tall element to sit level with txtContactNo. It stretches from 18.dp past
 * imageUser's start to 16.dp short of the parent's end.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.access_card

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ContactNoConstraints(
    private val imageUser: ConstrainedLayoutReference,
    private val txtContactNo: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // One value sets both the start offset and the height, so editing it moves and resizes the
        // element together.
        val iconSize = 18

        constrainAs.start.linkTo(
            imageUser.start,
            margin = iconSize.dp
        )

        // With top and bottom tied to txtContactNo and a fixed height, the element is centred
        // vertically on that text's row.
        constrainAs.top.linkTo(
            txtContactNo.top,
        )

        constrainAs.bottom.linkTo(
            txtContactNo.bottom,
        )

        constrainAs.end.linkTo(
            anchor = constrainAs.parent.end,
            margin = 16.dp
        )

        // The width fills the space between the start and end anchors instead of wrapping its
        // content.
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.height = Dimension.value(iconSize.dp)
    }
}
