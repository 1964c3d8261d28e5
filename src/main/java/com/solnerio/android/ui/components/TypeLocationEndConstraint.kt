/*
 * Aligns a composable to the parent's end with a 16 dp margin and centers it vertically on the
 * typeLocation reference by linking its top and bottom to that reference's edges.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TypeLocationEndConstraint(
    private val typeLocation: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        with(constraintScope) {
            top.linkTo(typeLocation.top)
            end.linkTo(parent.end, margin = 16.dp)
            bottom.linkTo(typeLocation.bottom)
        }
    }

}
