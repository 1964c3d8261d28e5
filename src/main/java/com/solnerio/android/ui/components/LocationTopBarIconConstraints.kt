/*
 * Constrains an element to begin 8 dp after the start icon's end edge, pinned to the parent's top.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LocationTopBarIconConstraints(private val iconStart: ConstrainedLayoutReference) :
    (androidx.constraintlayout.compose.ConstrainScope) ->
    Unit {
    override fun invoke(constrainScope: androidx.constraintlayout.compose.ConstrainScope) {
        constrainScope.apply {
            start.linkTo(anchor = iconStart.end, margin = 8.dp)
            // Only the top is linked, so the element hugs the top edge rather than being centred
            // vertically.
            top.linkTo(parent.top)
        }
    }
}
