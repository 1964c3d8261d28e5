/*
 * Places an element 24dp below the given reference, between 16dp side margins. No width is set, so
 * the element keeps its own size and, because it is linked on both sides, is centred between those
 * margins.
 */
package com.solnerio.android.ui.screens.profile.payment.status

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BelowDividerConstraints(private val divider: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start, margin = 16.dp)
            end.linkTo(parent.end, margin = 16.dp)
            top.linkTo(divider.bottom, margin = 24.dp)
        }
    }
}
