/*
 * Places a child 24dp below the second title reference, starting 12dp after the icon's end and
 * running to the parent's end.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class NotificationFooterConstraint(
    private val notificationIcon: ConstrainedLayoutReference,
    private val textNotificationTitle2: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(
            anchor = constrainAs.parent.end
        )
        constrainAs.top.linkTo(
            anchor = textNotificationTitle2.bottom,
            margin = 24.dp
        )
        constrainAs.start.linkTo(
            anchor = notificationIcon.end,
            margin = 12.dp
        )
        // The width fills the gap between the icon's end plus 12dp and the parent's end; no height
        // is set, so the child keeps its wrap-content height.
        constrainAs.width = Dimension.fillToConstraints
    }
}
