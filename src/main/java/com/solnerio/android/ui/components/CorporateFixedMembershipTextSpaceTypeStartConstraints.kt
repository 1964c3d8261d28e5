/*
 * Stacks an element 16dp below textSpaceType with matching start edges; only start and top are
 * linked, so its size and right edge follow its content.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CorporateFixedMembershipTextSpaceTypeStartConstraints(private val textSpaceType: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(anchor = textSpaceType.start)
        it.top.linkTo(anchor = textSpaceType.bottom, margin = 16.dp)
    }
}
