/*
 * Positions a ConstraintLayout child 5dp below the first title reference, aligned to that title's
 * start and ending 50dp before the duration reference's start, at a fixed 14dp height.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class NotificationBodyConstraint(
    private val textNotificationTitle1: ConstrainedLayoutReference,
    private val textDuration: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top
            .linkTo(
                anchor = textNotificationTitle1.bottom,
                margin = 5.dp
            )
        constrainAs.end.linkTo(
            anchor = textDuration.start,
            margin = 50.dp
        )
        constrainAs.start.linkTo(
            anchor = textNotificationTitle1.start
        )
        // The width spans from the title's start to 50dp before the duration's start, so it
        // narrows as the duration child moves toward the title.
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.height = Dimension.value(14.dp)
    }
}
