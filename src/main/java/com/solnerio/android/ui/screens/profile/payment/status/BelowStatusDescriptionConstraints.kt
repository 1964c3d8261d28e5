/*
 * Places an element 16dp below the given reference. Both horizontal edges link to the parent
 * without margins and no width is set, so the element keeps its own width and is centred across
 * the parent.
 */
package com.solnerio.android.ui.screens.profile.payment.status

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BelowStatusDescriptionConstraints(private val statusDescription: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(statusDescription.bottom, margin = 16.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
