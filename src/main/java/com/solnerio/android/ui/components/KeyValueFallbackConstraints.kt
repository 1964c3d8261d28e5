/*
 * Pins a child to the parent's start, top and bottom edges. Linking both vertical edges centers it
 * vertically, and it stays at the start.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope

internal object KeyValueFallbackConstraints : (ConstrainScope) -> Unit {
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
