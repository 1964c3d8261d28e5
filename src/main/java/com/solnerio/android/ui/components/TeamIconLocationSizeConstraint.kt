/*
 * Gives an element a fixed 16dp by 16dp size and places it directly below iconLocation, shifted
 * 4dp right of iconLocation's start.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TeamIconLocationSizeConstraint constructor(
    private val iconLocation: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(iconLocation.start, margin = 4.dp)
            top.linkTo(iconLocation.bottom)
            // Fixed values ignore content size, so the element stays 16dp square whatever it
            // contains.
            height = Dimension.value(16.dp)
            width = Dimension.value(16.dp)
        }
    }
}
