/*
 * Places a widget 5dp to the right of the referenced element and centres it vertically against
 * that element.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CorporateVisitCardIconClockConstraint(
    private val iconClock: ConstrainedLayoutReference,
): Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {

            start.linkTo(iconClock.end, margin = 5.dp)
            top.linkTo(iconClock.top, margin = 0.dp)
            // Linking top and bottom to the reference's top and bottom centres the widget on it; a
            // 20dp reference and a 12dp widget leave 4dp above and below.
            bottom.linkTo(iconClock.bottom, margin = 0.dp)
        }
    }
}
