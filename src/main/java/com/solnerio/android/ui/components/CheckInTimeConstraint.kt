/*
 * Sets a 70 by 16 dp element 3 dp under the referenced element, aligned to its start edge.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CheckInTimeConstraint(
    private val textCheckInTIme: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    /**
     * Only start and top are linked, so the element's placement depends entirely on the anchor,
     * and moving the anchor moves this element with it.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(textCheckInTIme.start)
        constrainAs.top.linkTo(textCheckInTIme.bottom, 3.dp)
        constrainAs.width = Dimension.value(70.dp)
        constrainAs.height = Dimension.value(16.dp)
    }
}
