/*
 * Positions a 70 by 16 dp element 3 dp below the referenced element, with their start edges
 * aligned.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TextDateConstraint(
    private val textDate: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    /**
     * These rules match CheckInTimeConstraint exactly. The two are separate classes, so changing
     * one leaves the other untouched.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(textDate.start)
        constrainAs.top.linkTo(textDate.bottom, 3.dp)
        constrainAs.width = Dimension.value(70.dp)
        constrainAs.height = Dimension.value(16.dp)
    }
}
