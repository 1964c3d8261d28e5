/*
 * Anchors an element to the parent's top-start corner, with no margin and no size constraint.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope

private object TextNavigateNextOuterStartTopConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
        }
    }
}
