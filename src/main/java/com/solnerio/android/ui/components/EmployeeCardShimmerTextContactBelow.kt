/*
 * Places a fixed 70 by 15 dp element 12 dp below the given reference, with its start edge lined up
 * with the reference's start, applied through invoke as a ConstrainScope block.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class EmployeeCardShimmerTextContactBelow(
    private val textContact: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(textContact.start)
            // Only top is linked vertically, so the element hangs below the reference rather than
            // centring on it.
            top.linkTo(textContact.bottom, 12.dp)
            width = Dimension.value(70.dp)
            height = Dimension.value(15.dp)
        }
    }
}
