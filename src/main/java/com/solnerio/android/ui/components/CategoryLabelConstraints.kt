/*
 * Gives an element a fixed 65 by 20 dp box placed 16 dp below labelCategory, horizontally between
 * that reference's start (inset 16 dp) and its end.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class CategoryLabelConstraints(
    private val labelCategory: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override operator fun invoke(layoutReference: ConstrainScope) {
        with (layoutReference) {
            top.linkTo(labelCategory.bottom, margin = 16.dp)
            start.linkTo(labelCategory.start, margin = 16.dp)
            end.linkTo(labelCategory.end)
            // Start and end are both linked, so this fixed width is centered within that span.
            width = Dimension.value(dp = 65.dp)
            height = Dimension.value(dp = 20.dp)
        }
    }
}
