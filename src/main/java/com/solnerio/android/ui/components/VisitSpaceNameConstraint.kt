/*
 * Supplies a constraint block that places a fixed 16dp square directly below textSpaceName,
 * aligned to its start with no margins.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class VisitSpaceNameConstraint(
    private val textSpaceName: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        // No end or bottom link is set, so the square's position depends only on textSpaceName and
        // moves whenever that reference moves.
        constrainScope.start.linkTo(textSpaceName.start)
        constrainScope.top.linkTo(textSpaceName.bottom)
        constrainScope.width = Dimension.value(16.dp)
        constrainScope.height = Dimension.value(16.dp)
    }

}
