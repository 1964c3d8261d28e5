/*
 * Builds the message list's constraints: it spans the parent from start to end, starts 8 dp below
 * the top bar and ends at the top of the prompt row. Both dimensions fill those constraints, so
 * the list takes all the space between the two references.
 */
package com.solnerio.android.ui.screens.space.flex_ai

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class LazyColumnConstraints(
    private val flexTopBar: ConstrainedLayoutReference,
    private val lazyRowTag: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(flexTopBar.bottom, 8.dp)
        scope.end.linkTo(scope.parent.end)
        scope.bottom.linkTo(lazyRowTag.top)
        scope.height = Dimension.fillToConstraints
        scope.width = Dimension.fillToConstraints
    }
}
