/*
 * Pins the top bar to the parent's top and stretches it across the parent's full width; its height
 * is not set, so the bar's own content decides it.
 */
package com.solnerio.android.ui.screens.space.flex_ai

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object TopBarConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(scope.parent.top)
        scope.end.linkTo(scope.parent.end)
        scope.width = Dimension.fillToConstraints
    }
}
