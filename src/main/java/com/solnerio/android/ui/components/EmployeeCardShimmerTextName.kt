/*
 * Places a fixed 70 by 15 dp element below the given reference, with its start edge lined up with
 * the reference's start, applied through invoke.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class EmployeeCardShimmerTextName(
    private val textName: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(textName.start)
            // The gap here is 16 dp, against 12 dp in the other below-placed blocks in this
            // package.
            top.linkTo(textName.bottom, 16.dp)
            width = Dimension.value(70.dp)
            height = Dimension.value(15.dp)
        }
    }
}
