/*
 * Positions an 11 dp square 10 dp under textSpaceAddress, sized by fixed values instead of by its
 * content.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class MembershipsPersonalAddressConstraints(
    private val iconLocation: ConstrainedLayoutReference,
    private val textSpaceAddress: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        // Linking to iconLocation.start rather than to its end lines this square up with that
        // icon's leading edge, shifted 4 dp inward.
        constrainScope.start.linkTo(iconLocation.start, margin = 4.dp)
        constrainScope.top.linkTo(textSpaceAddress.bottom, margin = 10.dp)
        constrainScope.width = Dimension.value(11.dp)
        constrainScope.height = Dimension.value(11.dp)
    }
}
