/*
 * Constraint block that aligns a 36dp-tall element with the categories list's start, 16dp below
 * it. This matches the non-UPCOMING placement used for the check-in/out button constraint.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class LinkToCategoriesConstraint(
    private val lazyCategories: ConstrainedLayoutReference
): (ConstrainScope) -> Unit{
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(lazyCategories.start)
            top.linkTo(lazyCategories.bottom, margin = 16.dp)
            height = Dimension.value(36.dp)
        }
    }
}
