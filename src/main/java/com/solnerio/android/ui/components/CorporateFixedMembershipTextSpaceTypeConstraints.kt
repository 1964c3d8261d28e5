/*
 * Places an element 8dp after textSpaceType's end and centres it vertically on that reference by
 * linking its top and bottom to the reference's top and bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CorporateFixedMembershipTextSpaceTypeConstraints(private val textSpaceType: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(anchor = textSpaceType.end, margin = 8.dp)
        it.top.linkTo(anchor = textSpaceType.top)
        it.bottom.linkTo(anchor = textSpaceType.bottom)
    }
}
