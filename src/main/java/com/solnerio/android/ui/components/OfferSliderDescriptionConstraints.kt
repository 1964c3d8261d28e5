/*
 * Supplies the constraints for a 70×22 dp element pinned to the parent's start and placed between
 * txtDescription's bottom and the parent's bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class OfferSliderDescriptionConstraints(
    private val txtDescription: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            start.linkTo(parent.start)
            // With top and bottom both linked and the height fixed, the element sits in the gap
            // left after the 10dp and 16dp margins.
            top.linkTo(txtDescription.bottom, margin = 10.dp)
            bottom.linkTo(parent.bottom, margin = 16.dp)

            height = Dimension.value(22.dp)
            width = Dimension.value(70.dp)
        }
    }
}
