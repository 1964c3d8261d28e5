/*
 * Places the element 12dp right of spaceImageTop and 12dp below the parent's top, the same top
 * inset that ParentStartTopConstraint uses.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SpaceImageTopEndConstraint(private val spaceImageTop: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        with(constraintScope) {
            start.linkTo(spaceImageTop.end, 12.dp)
            top.linkTo(parent.top, 12.dp)
        }
    }
}
