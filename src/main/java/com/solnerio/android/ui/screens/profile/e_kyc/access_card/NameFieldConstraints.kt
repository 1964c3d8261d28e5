/*
 * Lays out an element on the same row as txtName, 18.dp high. It spans from an 18.dp offset after
 * imageUser's start to 16.dp before the parent's end.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.access_card

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class NameFieldConstraints(
    private val imageUser: ConstrainedLayoutReference,
    private val txtName: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // iconSize is both the horizontal offset from imageUser.start and the fixed height, e.g.
        // 18 gives 18.dp for each.
        val iconSize = 18

        constrainAs.start.linkTo(
            imageUser.start,
            margin = iconSize.dp
        )

        constrainAs.top.linkTo(
            txtName.top,
        )

        constrainAs.end.linkTo(
            anchor = constrainAs.parent.end,
            margin = 16.dp
        )

        // Top and bottom are bound to txtName's edges, so the 18.dp-high element stays vertically
        // centred on txtName.
        constrainAs.bottom.linkTo(
            txtName.bottom
        )

        // fillToConstraints stretches the width across the start-to-end span.
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.height = Dimension.value(iconSize.dp)
    }

}
