/*
 * Places a fixed 80 by 15 dp element 8 dp after the end edge of the given reference, applied
 * through invoke as a ConstrainScope block.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class EmployeeCardShimmerNameFirstChar(
    private val nameFirstChar: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(nameFirstChar.end, 8.dp)
            // Linking both top and bottom to the same reference centres the 15 dp element
            // vertically on it, whatever that reference's height.
            top.linkTo(nameFirstChar.top)
            bottom.linkTo(nameFirstChar.bottom)
            width = Dimension.value(80.dp)
            height = Dimension.value(15.dp)
        }
    }
}
