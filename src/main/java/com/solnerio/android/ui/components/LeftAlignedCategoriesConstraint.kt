/*
 * Places an element at the categories list's left edge, 16dp below it, with a fixed 36dp height.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class LeftAlignedCategoriesConstraint(private val lazyCategories: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    /**
     * This matches the fallback branch of CheckInOutConstraint, without the status or date check.
     */
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        start.linkTo(lazyCategories.start)
        top.linkTo(lazyCategories.bottom, 16.dp)
        height = Dimension.value(36.dp)
    }
}
