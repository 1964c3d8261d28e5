/*
 * Pins a child to the parent's start, top and bottom edges, which centers it vertically along the
 * start edge.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope

internal object KeyValueStartConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(
            anchor = constrainScope.parent.start
        )
        constrainScope.top.linkTo(
            anchor = constrainScope.parent.top
        )
        constrainScope.bottom.linkTo(
            anchor = constrainScope.parent.bottom
        )
    }
}
