/*
 * Places the element 16 dp below the captured category label, with its start edge lined up with
 * that label's start edge.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBelowCategory(
    private val labelCategory: ConstrainedLayoutReference
) : ((ConstrainScope) -> Unit) {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(labelCategory.bottom, margin = 16.dp)
        // Only the start edge is linked, so the element is not centred under the label and a wider
        // element runs past the label's end.
        scope.start.linkTo(labelCategory.start)
    }
}
