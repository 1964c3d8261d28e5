/*
 * Supplies a constraint block that places an element 2 dp after iconDistance's end edge. Linking
 * both its top and bottom to iconDistance's top and bottom centres it vertically against that
 * element.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TrendySpaceIconConstraints(
    private val iconDistance: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(iconDistance.end, 2.dp)
        top.linkTo(iconDistance.top)
        bottom.linkTo(iconDistance.bottom)
    }
}
