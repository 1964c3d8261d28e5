/*
 * Constrains an element to start 5dp after the clock icon's end, with its top and bottom tied to
 * the icon's so it sits vertically centred against it.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CorporateFixedMembershipClockConstraints(
    private val iconClock: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(iconClock.end, margin = 5.dp)
            top.linkTo(iconClock.top)
            bottom.linkTo(iconClock.bottom)
        }
    }
}
