/*
 * Anchors a fixed 16dp square child to the bottom-end corner of the icon reference.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class NotificationIconConstraint(private val notificationIcon: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        // Overlaps the bottom-end corner of the icon by 3dp
        constrainAs.end.linkTo(
            anchor = notificationIcon.end,
            margin = (-3).dp
        )
        // A negative margin pushes the edge past the anchor, so with a 16dp height 13dp of the
        // child sits above the icon's bottom and 3dp hangs below it.
        constrainAs.bottom.linkTo(
            anchor = notificationIcon.bottom,
            margin = (-3).dp
        )
        constrainAs.width = Dimension.value(16.dp)
        constrainAs.height = Dimension.value(16.dp)
    }
}
