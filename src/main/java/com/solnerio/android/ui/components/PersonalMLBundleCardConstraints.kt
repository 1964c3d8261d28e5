/*
 * Supplies the ConstraintLayout constraints for an element placed below lazySpaceCategories,
 * aligning its start and end with that reference and its top 16dp under that reference's bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class PersonalMLBundleCardConstraints(
    private val lazySpaceCategories: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(lazySpaceCategories.start)
            top.linkTo(
                lazySpaceCategories.bottom,
                16.dp,
            )
            end.linkTo(lazySpaceCategories.end)
            // fillToConstraints stretches the width across the span between the linked start and
            // end edges instead of wrapping the content.
            width = Dimension.fillToConstraints
        }
    }
}
