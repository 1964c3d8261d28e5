/*
 * Places an element 12 dp below deskImage, from deskImage's start to 12 dp before the parent's
 * end.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class DeskOfferCardDeskImageSizeConstraints(
    private val deskImage: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        start.linkTo(deskImage.start)
        top.linkTo(deskImage.bottom, margin = 12.dp)
        end.linkTo(parent.end, margin = 12.dp)
        // fillToConstraints makes the width exactly the span between those two horizontal links,
        // not the content's width.
        width = Dimension.fillToConstraints
    }
}
