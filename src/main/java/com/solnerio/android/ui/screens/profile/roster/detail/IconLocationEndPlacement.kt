/*
 * Constraint block for an element stretching from the iconLocation end edge to 16 dp short of the
 * parent's end, centred vertically on that icon.
 */
package com.solnerio.android.ui.screens.profile.roster.detail

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class IconLocationEndPlacement(
    private val iconLocation: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(iconLocation.end)
        scope.top.linkTo(iconLocation.top)
        scope.bottom.linkTo(iconLocation.bottom)
        scope.end.linkTo(scope.parent.end, margin = 16.dp)
        // fillToConstraints makes the width follow the start and end links rather than the
        // content, so long text cannot push past the parent margin.
        scope.width = Dimension.fillToConstraints
    }
}
