/*
 * Constrains a notification card element as a constrainAs block, anchoring it beside the icon and
 * under the title, with 12dp on both sides.
 */
package com.solnerio.android.ui.screens.shared.notification

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class NotificationCardIconConstraints(private val notificationIcon : ConstrainedLayoutReference, private val textNotificationTitle : ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs){
            start.linkTo(notificationIcon.end, margin = 12.dp)
            top.linkTo(textNotificationTitle.bottom, margin = 8.dp)
            end.linkTo(parent.end, margin = 12.dp)
            // The width is exactly the span from the icon's end plus 12dp to the parent's end
            // minus 12dp.
            width = Dimension.fillToConstraints
        }
    }
}
