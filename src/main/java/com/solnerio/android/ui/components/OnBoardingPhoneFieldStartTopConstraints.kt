/*
 * Pins a composable to its parent's top-start corner and leaves its size and other edges
 * unconstrained.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope

object OnBoardingPhoneFieldStartTopConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainObject: ConstrainScope) {
        with(constrainObject) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
        }
    }
}
