/*
 * Stretches a ConstraintLayout element across the parent's full width and pins its bottom to the
 * parent's bottom, with its top held 16 dp below the referenced element.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ButtonCheckInOutConstraint(
    private val btnCheckInOut: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    /**
     * With fillToConstraints the width spans exactly between the start and end links to the
     * parent. Because both top and bottom are linked, the vertical position falls between the
     * anchor's bottom plus 16 dp and the parent's bottom.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(btnCheckInOut.bottom, 16.dp)
        constrainAs.width = Dimension.Companion.fillToConstraints
    }
}
