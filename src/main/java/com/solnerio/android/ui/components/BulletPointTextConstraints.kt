/*
 * Constrains text to sit spaceBetween past the given bullet's end, spanning the parent's
 * top-to-bottom and reaching the parent's end.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BulletPointTextConstraints(
    private val bullet: ConstrainedLayoutReference,
    private val spaceBetween: Dp,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(bullet.end, spaceBetween)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
            // Width becomes the span from bullet end plus gap to parent end, so long text wraps
            // there instead of overflowing.
            width = Dimension.fillToConstraints
        }
    }
}
