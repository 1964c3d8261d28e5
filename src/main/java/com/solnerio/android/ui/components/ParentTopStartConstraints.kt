/*
 * A stateless singleton that pins an element's top and start 16 dp from the parent's top and start
 * edges.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object ParentTopStartConstraints : (ConstrainScope) -> Unit {
    override operator fun invoke(layoutReference: ConstrainScope) {
        with (layoutReference) {
            top.linkTo(parent.top, margin = 16.dp)
            start.linkTo(parent.start, margin = 16.dp)
        }
    }
}
