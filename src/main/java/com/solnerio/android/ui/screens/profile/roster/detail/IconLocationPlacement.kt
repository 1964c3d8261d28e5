/*
 * Constraint block that sizes an element to a fixed 16 by 16 dp square and puts it directly below
 * iconLocation, inset 4 dp from the icon's start.
 */
package com.solnerio.android.ui.screens.profile.roster.detail

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class IconLocationPlacement(
    private val iconLocation: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(iconLocation.start, margin = 4.dp)
        // Only the top is linked, so the element hangs right under the icon with no gap and no
        // bottom anchor.
        scope.top.linkTo(iconLocation.bottom)
        scope.width = Dimension.value(16.dp)
        scope.height = Dimension.value(16.dp)
    }
}
