/*
 * Supplies a ConstraintLayout constraint block that places an element directly under spaceAddress.
 * The element lines up with spaceAddress's start edge and sits 8 dp below it.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TrendySpaceAddressConstraints(
    private val spaceAddress: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(anchor = spaceAddress.start)
        top.linkTo(anchor = spaceAddress.bottom, margin = 8.dp)
    }
}
