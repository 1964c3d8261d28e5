/*
 * Puts a fixed 16dp square directly under the referenced element, starting slightly left of that
 * element's start edge.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class CorporateMrCrVisitCardTextSpaceNameConstraint(
    private val textSpaceName: ConstrainedLayoutReference,
): Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {

            // The (-7).dp margin requests a start 7dp left of the reference's start; a reference
            // starting at 40dp puts this widget at 33dp.
            start.linkTo(textSpaceName.start, margin = (-7).dp)
            top.linkTo(textSpaceName.bottom,  margin = 0.dp)
            // Both sizes are fixed at 16dp, whatever the content measures.
            height = Dimension.value(16.dp)
            width = Dimension.value(16.dp)

        }
    }
}
