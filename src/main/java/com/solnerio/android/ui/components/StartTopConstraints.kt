/*
 * Anchors a composable to the parent's top-start corner, 16 dp in from the start edge and 13 dp
 * down from the top; as an object, one shared instance serves every caller.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object StartTopConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(
                parent.start,
                margin = 16.dp
            )
            top.linkTo(
                parent.top,
                margin = 13.dp
            )
        }
    }
}
