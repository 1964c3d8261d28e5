/*
 * Places the check-in/out button 16dp below the categories row, aligned with its start edge, at a
 * fixed 36dp height, as a constraint block for that child.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class VisitPersonalCardButtonConstraints(
    private val lazyCategories: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(lazyCategories.start)
            top.linkTo(lazyCategories.bottom, 16.dp)
            height = Dimension.value(36.dp)
        }
    }
}
