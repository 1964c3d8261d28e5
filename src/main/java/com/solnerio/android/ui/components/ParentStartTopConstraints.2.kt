/*
 * Pins an element to the parent's top-start corner with no margins, leaving its end and bottom
 * unconstrained.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope

private object ParentStartTopNoMarginConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(anchor = scope.parent.start)
        scope.top.linkTo(anchor = scope.parent.top)
    }

}
