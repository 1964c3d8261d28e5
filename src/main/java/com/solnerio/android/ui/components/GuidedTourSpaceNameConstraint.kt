/*
 * Pins an element to the parent's end and centers it vertically on txtSpaceName by linking its top
 * and bottom to that reference's top and bottom.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class GuidedTourSpaceNameConstraint constructor(
    private val txtSpaceName: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(txtSpaceName.top)
            // There is no start link, so the element keeps its own measured width and sits flush
            // against the parent's end.
            end.linkTo(parent.end)
            bottom.linkTo(txtSpaceName.bottom)
        }
    }
}
