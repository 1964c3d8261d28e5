/*
 * Constrains an element to the card's top-right: its end meets the parent's end, and its top lines
 * up with the given title reference's top.
 */
package com.solnerio.android.ui.screens.shared.notification

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class NotificationCardTitleConstraints(private val textNotificationTitle : ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            end.linkTo(parent.end)
            top.linkTo(textNotificationTitle.top)
        }
    }
}
