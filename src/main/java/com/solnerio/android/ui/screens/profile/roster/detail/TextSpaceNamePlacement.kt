/*
 * Constraint block that gives an element a fixed 16 by 16 dp size and places it directly under the
 * textSpaceName reference, with no gap, aligned to its start edge.
 */
package com.solnerio.android.ui.screens.profile.roster.detail

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TextSpaceNamePlacement(
    private val textSpaceName: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(textSpaceName.start)
        scope.top.linkTo(textSpaceName.bottom)
        scope.width = Dimension.value(16.dp)
        scope.height = Dimension.value(16.dp)
    }
}
