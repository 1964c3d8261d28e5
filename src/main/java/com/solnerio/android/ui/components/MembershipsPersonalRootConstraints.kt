/*
 * Places the root element 16 dp from the parent's start and 13 dp from its top. A single object
 * instance is shared by every caller.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object MembershipsPersonalRootConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start, 16.dp)
        constrainScope.top.linkTo(constrainScope.parent.top, 13.dp)
    }
}
