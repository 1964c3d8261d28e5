/*
 * Pins an element to the parent's end edge and centres it vertically between the parent's top and
 * bottom.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope

private object TextNavigateNextOuterEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
