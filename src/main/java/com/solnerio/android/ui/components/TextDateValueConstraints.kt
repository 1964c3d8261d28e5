/*
 * Places a fixed 75 by 10dp element 14dp after the date value's end, centred vertically on the
 * date text. Its horizontal and vertical anchors come from two separate references.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TextDateValueConstraints(
    private val textDateValue: ConstrainedLayoutReference,
    private val textDate: ConstrainedLayoutReference,
) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(textDateValue.end, margin = 14.dp)
            // Example: a 16dp date text leaves (16 - 10) / 2 = 3dp above.
            top.linkTo(textDate.top)
            bottom.linkTo(textDate.bottom)
            width = Dimension.value(75.dp)
            height = Dimension.value(10.dp)
        }
    }
}
