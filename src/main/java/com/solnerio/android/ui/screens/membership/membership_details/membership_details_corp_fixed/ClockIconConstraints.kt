/*
 * Constraint block that puts an element 4dp after the clockIcon reference's end and centers it
 * vertically on that reference by linking both its top and bottom edges to it.
 */
package com.solnerio.android.ui.screens.membership.membership_details.membership_details_corp_fixed

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ClockIconConstraints(
    private val clockIcon: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(clockIcon.end, margin = 4.dp)
        constrainAs.top.linkTo(clockIcon.top)
        constrainAs.bottom.linkTo(clockIcon.bottom)
    }
}
