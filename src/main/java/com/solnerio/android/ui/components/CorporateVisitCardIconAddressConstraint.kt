/*
 * Places a fixed 11dp square using two references: its horizontal position comes from one element
 * and its vertical position from another.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class CorporateVisitCardIconAddressConstraint(
    private val iconLocation: ConstrainedLayoutReference,
    private val textSpaceAddress: ConstrainedLayoutReference,
): Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {

            // The x position follows iconLocation's start, inset 5dp, so the widget lines up under
            // that icon.
            start.linkTo(iconLocation.start, margin = 5.dp)
            // The y position comes from textSpaceAddress instead, 10dp below its bottom, so longer
            // text there moves this widget down.
            top.linkTo(textSpaceAddress.bottom, margin = 10.dp)
            width = Dimension.value(11.dp)
            height = Dimension.value(11.dp)
        }
    }
}
