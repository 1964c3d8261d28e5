/*
 * Places the role element 5dp after verticalDivider's end and 4dp below textName. It shares the
 * name element's top, and the name element ends 5dp before the same divider.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class AssignedEmployeeDetailRoleConstraints(
    private val verticalDivider: ConstrainedLayoutReference,
    private val textName: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constraint: ConstrainScope) {
        with(constraint) {
            start.linkTo(verticalDivider.end, 5.dp)
            top.linkTo(textName.bottom, 4.dp)
        }
    }
}
