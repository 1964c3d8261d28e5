/*
 * Constrains a shimmer placeholder to sit 12dp below textState and span the parent horizontally.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CityCardShimmerTextConstraint(
    private val textState: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            top.linkTo(textState.bottom, 12.dp)
            end.linkTo(parent.end)
            // fillToConstraints makes the width equal the space between the start and end links
            // rather than the content size.
            width = Dimension.fillToConstraints
        }
    }
}
