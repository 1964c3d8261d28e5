/*
 * Constrains an element to sit just before the end icon, sharing that icon's top and bottom edges,
 * at a fixed 87 by 44 dp.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class LocationTopBarEndIconConstraints(private val endIcon: ConstrainedLayoutReference) :
    (androidx.constraintlayout.compose.ConstrainScope) ->
    Unit {
    override fun invoke(constrainScope: androidx.constraintlayout.compose.ConstrainScope) {
        constrainScope.apply {
            top.linkTo(endIcon.top)
            // Linking this end to the icon's start, with no margin, makes the two touch
            // horizontally.
            end.linkTo(endIcon.start)
            bottom.linkTo(endIcon.bottom)
            width = Dimension.value(87.dp)
            height = Dimension.value(44.dp)
        }
    }
}
