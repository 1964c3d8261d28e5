/*
 * Singleton constraint block that pins an element 16 dp in from the parent's start and top edges,
 * so it needs no reference.
 */
package com.solnerio.android.ui.screens.profile.roster.detail

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ParentStartTopPlacement : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, margin = 16.dp)
        scope.top.linkTo(scope.parent.top, margin = 16.dp)
    }
}
