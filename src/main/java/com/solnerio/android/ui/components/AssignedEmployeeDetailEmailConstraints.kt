/*
 * Places the email element between textPhone and textEmail. It starts at textPhone's end, sits 4dp
 * below textName, and ends 5dp before textEmail's start.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class AssignedEmployeeDetailEmailConstraints(
    private val textPhone: ConstrainedLayoutReference,
    private val textName: ConstrainedLayoutReference,
    private val textEmail: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constraint: ConstrainScope) {
        with(constraint) {
            start.linkTo(textPhone.end)
            top.linkTo(textName.bottom, 4.dp)
            // Because both start and end are linked, ConstraintLayout centres the element between
            // those anchors unless a bias or width says otherwise.
            end.linkTo(textEmail.start, 5.dp)
        }
    }
}
