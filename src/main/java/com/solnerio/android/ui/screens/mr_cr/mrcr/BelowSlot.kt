/*
 * Constraint block that places an element directly under the slot reference and spans the parent
 * width inside 16 dp side margins.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BelowSlot(
    private val slot: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override operator fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, margin = 16.dp)
        // No margin is given, so the top sits flush against the slot's bottom, unlike the 16 dp
        // sides.
        scope.top.linkTo(anchor = slot.bottom)
        scope.end.linkTo(scope.parent.end, margin = 16.dp)
        scope.width =
            Dimension.fillToConstraints
    }
}
