/*
 * Places a box 16 dp after the given image reference's end and 16 dp below the parent top,
 * stretching to 10 dp before the parent end.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class AccountNameConstraints constructor(
    private val accountImage: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override operator fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(anchor = accountImage.end, margin = 16.dp)
            top.linkTo(anchor = parent.top, margin = 16.dp)
            end.linkTo(anchor = parent.end, margin = 10.dp)
            // fillToConstraints sets the width to the space between the start and end anchors, so
            // it follows the card width.
            width = Dimension.fillToConstraints
        }
    }
}
