package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * One shared stateless instance. The negative margin puts content 5dp before the parent's start.
 */
internal object ParentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Anchor content to the start (left) of parent
        scope.start.linkTo(scope.parent.start, margin = (-5).dp)

        // Anchor content to the top of parent
        scope.top.linkTo(scope.parent.top, margin = 16.dp)
    }
}
