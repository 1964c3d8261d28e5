/*
 * Pins the receiving element 12dp from the parent's start and top edges; as an object it holds no
 * state and is a single shared instance.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ParentStartTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        with(constraintScope) {
            start.linkTo(parent.start, 12.dp)
            top.linkTo(parent.top, 12.dp)
        }
    }
}
