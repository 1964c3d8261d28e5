/*
 * Fixes a 36 dp square at the parent's start; the shimmer card applies it to the round image
 * placeholder.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class DesignationCardNameConstraints(
    private val textName: ConstrainedLayoutReference,
    private val textPhone: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        start.linkTo(parent.start)
        // Top and bottom links with a fixed height center the square between the name's top and
        // the phone's bottom.
        top.linkTo(textName.top)
        bottom.linkTo(textPhone.bottom)
        width = Dimension.value(36.dp)
        height = Dimension.value(36.dp)
    }
}
