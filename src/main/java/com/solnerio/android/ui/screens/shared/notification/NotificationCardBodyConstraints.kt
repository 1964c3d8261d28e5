/*
 * Places a notification card element with ConstraintLayout: used as a constrainAs block, it
 * anchors the element 12dp right of the icon and 12dp below the body text.
 */
package com.solnerio.android.ui.screens.shared.notification

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class NotificationCardBodyConstraints(
    private val notificationIcon: ConstrainedLayoutReference,
    private val textNotificationBody: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(notificationIcon.end, 12.dp)
            top.linkTo(textNotificationBody.bottom, 12.dp)
            end.linkTo(parent.end)
            // fillToConstraints stretches the width across the span between the start and end
            // links.
            width = Dimension.fillToConstraints
        }
    }
}
