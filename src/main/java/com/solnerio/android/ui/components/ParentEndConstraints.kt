/*
 * Constrains an element to the parent's full height, centred vertically between top and bottom,
 * and pinned 8 dp in from the parent's end.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object ParentEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(anchor = scope.parent.top)
        scope.end.linkTo(anchor = scope.parent.end, margin = 8.dp)
        scope.bottom.linkTo(anchor = scope.parent.bottom)
    }

}
