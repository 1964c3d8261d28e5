/*
 * Pins a fixed 100 by 15 dp element to the container's end edge and centres it vertically on the
 * given reference, so both share one row.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class EmployeeCardShimmerTextContactTop(
    private val textContact: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(textContact.top)
            // The horizontal anchor is parent, not the reference, so the element's horizontal
            // position does not depend on the reference's width.
            end.linkTo(parent.end)
            bottom.linkTo(textContact.bottom)
            width = Dimension.value(100.dp)
            height = Dimension.value(15.dp)
        }
    }
}
