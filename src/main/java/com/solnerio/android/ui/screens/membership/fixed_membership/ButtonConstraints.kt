/*
 * Constrains a composable to share the proceed button's horizontal edges, sitting directly below
 * that button and anchored to the parent's bottom edge.
 */
package com.solnerio.android.ui.screens.membership.fixed_membership

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ButtonConstraints(
    private val btnProceed: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(btnProceed.start)
        scope.top.linkTo(btnProceed.bottom)
        scope.end.linkTo(btnProceed.end)
        scope.bottom.linkTo(scope.parent.bottom)
        // With fillToConstraints the width spans the linked start and end, so it matches the
        // proceed button's width.
        scope.width = Dimension.fillToConstraints
    }
}
