/*
 * Pins a view to the parent's start, 16dp below the parent's top, and leaves its size unset; one
 * object instance serves every use.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object DeskOfferShimmerStartTop : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            top.linkTo(parent.top, 16.dp)
        }
    }
}
