/*
 * Shared constraint block, with no references, that pins an element to the parent's top start
 * corner, 16 dp in from the start and 16 dp down from the top.
 */
package com.solnerio.android.ui.screens.profile.profile.edit

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object StartTopAnchors : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(
            anchor = constrainScope.parent.start,
            margin = 16.dp
        )
        constrainScope.top.linkTo(
            anchor = constrainScope.parent.top,
            margin = 16.dp
        )
    }
}
