/*
 * Pins the element's end 16 dp from the parent's end and lines its top up with the category
 * label's top.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainCategoryTop(
    private val labelCategory: ConstrainedLayoutReference
) : ((ConstrainScope) -> Unit) {
    override fun invoke(scope: ConstrainScope) {
        // Only the top edges are matched, so an element taller than the label extends further down
        // than the label does.
        scope.top.linkTo(labelCategory.top)
        scope.end.linkTo(scope.parent.end, margin = 16.dp)
    }
}
