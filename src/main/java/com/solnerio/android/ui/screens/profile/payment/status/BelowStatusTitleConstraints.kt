/*
 * Places an element 16dp below the given reference and stretches it between 16dp side margins, so
 * a 360dp-wide parent gives a width of 328dp. Height is not set, so it follows the content.
 */
package com.solnerio.android.ui.screens.profile.payment.status

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BelowStatusTitleConstraints(private val statusTitle: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start, margin = 16.dp)
            top.linkTo(statusTitle.bottom, margin = 16.dp)
            end.linkTo(parent.end, margin = 16.dp)
            width = Dimension.fillToConstraints
        }
    }
}
