/*
 * Places a 16dp square directly below textSpaceName, with its start linked to that reference's
 * start using a margin of (-7).dp.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class CorporateFixedMembershipTextSpaceNameConstraints(private val textSpaceName: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(anchor = textSpaceName.start, margin = (-7).dp)
        it.top.linkTo(anchor = textSpaceName.bottom)
        // Both dimensions are fixed, so the square's size depends neither on its content nor on
        // the text above it.
        it.width = Dimension.value(16.dp)
        it.height = Dimension.value(16.dp)
    }
}
