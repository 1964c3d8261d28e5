/*
 * Supplies a ConstraintLayout constrain block that pins an element to both parent sides and places
 * its top 12dp under the given text reference.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CityCardConstrainBlock(
    private val textState: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            top.linkTo(textState.bottom, margin = 12.dp)
            end.linkTo(parent.end)
            // The width stretches across the span between the two parent anchors instead of
            // wrapping its content.
            width = Dimension.fillToConstraints
        }
    }
}
