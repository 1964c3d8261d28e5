/*
 * Constraint block that puts a composable 16dp below the brand image, aligns it with the image's
 * start, and ends it 16dp short of the parent's end.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BrandImageConstraints(
    private val imgBrand: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(imgBrand.start)
        constrainAs.top.linkTo(imgBrand.bottom, margin = 16.dp)
        constrainAs.end.linkTo(
            constrainAs.parent.end,
            margin = 16.dp
        )
        // fillToConstraints sizes the width to the span between those two links instead of the
        // content's own width.
        constrainAs.width = Dimension.fillToConstraints
    }
}
