/*
 * Lays the name element 4dp under textName, sharing its start edge. Its end is stopped 5dp before
 * verticalDivider so the text cannot run into the divider.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class AssignedEmployeeDetailNameConstraints(
    private val textName: ConstrainedLayoutReference,
    private val verticalDivider: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constraint: ConstrainScope) {
        with(constraint) {
            start.linkTo(textName.start)
            end.linkTo(verticalDivider.start, 5.dp)
            top.linkTo(textName.bottom, 4.dp)
        }
    }
}
