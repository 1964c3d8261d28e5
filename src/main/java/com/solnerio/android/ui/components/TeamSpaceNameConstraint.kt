/*
 * Gives an element a fixed 16dp square and places it directly under textSpaceName, aligned with
 * that reference's start edge.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TeamSpaceNameConstraint constructor(
    private val textSpaceName: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(textSpaceName.start)
            top.linkTo(textSpaceName.bottom)
            // The size is set by value, so the element needs no end or bottom link to be measured.
            width = Dimension.value(16.dp)
            height = Dimension.value(16.dp)
        }
    }
}
