/*
 * A single stateless instance that pins an element to the parent's top-start corner, 16dp from the
 * start and 13dp from the top.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ParentTopStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start, 16.dp)
            top.linkTo(parent.top, 13.dp)
        }
    }
}
