/*
 * Places the title 12dp after the icon's end, top-aligned with the icon, ending 24dp before the
 * duration reference's start, at a fixed 14dp height.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class NotificationTitleConstraint(
    private val notificationIcon: ConstrainedLayoutReference,
    private val textDuration: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(
            anchor = notificationIcon.end,
            margin = 12.dp
        )
        constrainAs.top.linkTo(
            anchor = notificationIcon.top
        )
        constrainAs.end.linkTo(
            anchor = textDuration.start,
            margin = 24.dp
        )
        // The width takes whatever is left between those anchors, so a wider icon or duration
        // child narrows the title.
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.height = Dimension.value(14.dp)
    }
}
