/*
 * Pins a child to the parent's top, end and bottom edges. With both vertical edges linked, the
 * child is centered vertically against the end edge.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope

internal object KeyImageTextEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(
            anchor = constrainScope.parent.top
        )
        constrainScope.end.linkTo(
            anchor = constrainScope.parent.end
        )
        constrainScope.bottom.linkTo(
            anchor = constrainScope.parent.bottom
        )
    }
}
