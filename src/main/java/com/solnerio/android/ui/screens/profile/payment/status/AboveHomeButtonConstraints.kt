/*
 * Positions an element as a strip of fixed 38dp height sitting 24dp above the given reference,
 * with 16dp side margins. Its width fills the space between those margins, so a 360dp-wide parent
 * gives 328dp.
 */
package com.solnerio.android.ui.screens.profile.payment.status

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class AboveHomeButtonConstraints(private val btnHome: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start, margin = 16.dp)
            end.linkTo(parent.end, margin = 16.dp)
            bottom.linkTo(btnHome.top, margin = 24.dp)
            width = Dimension.fillToConstraints
            height = Dimension.value(38.dp)
        }
    }
}
