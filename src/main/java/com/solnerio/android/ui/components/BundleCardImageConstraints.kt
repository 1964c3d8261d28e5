/*
 * Constrains the badge image to sit centred between the parent's start and end, 16dp below its
 * top, at a fixed width of 70dp.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object BundleCardImageConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            top.linkTo(parent.top, 16.dp)
            end.linkTo(parent.end)
            width = Dimension.value(70.dp)
        }
    }
}
