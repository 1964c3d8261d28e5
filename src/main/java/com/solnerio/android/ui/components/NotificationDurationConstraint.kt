/*
 * Pins a fixed 38dp by 12dp child to the parent's end edge and aligns its top with the first title
 * reference's top, so both start on the same row.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class NotificationDurationConstraint(
    private val textNotificationTitle1: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(anchor = constrainAs.parent.end)
        constrainAs.top.linkTo(anchor = textNotificationTitle1.top)
        constrainAs.width = Dimension.value(38.dp)
        constrainAs.height = Dimension.value(12.dp)
    }
}
