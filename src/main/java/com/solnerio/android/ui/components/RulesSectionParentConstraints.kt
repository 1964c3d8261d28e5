/*
 * This object pins an element to the parent's start, top and bottom. It has no end link, so it
 * keeps its own width.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope

internal object RulesSectionParentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
    }
}
