/*
 * Aligns an element's top with the top of labelCategory and pins its end 16 dp from the parent's
 * end, leaving the element's size to the defaults.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class CategoryTopEndConstraints(
    private val labelCategory: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override operator fun invoke(layoutReference: ConstrainScope) {
        with (layoutReference) {
            top.linkTo(labelCategory.top)
            end.linkTo(parent.end, margin = 16.dp)
        }
    }
}
