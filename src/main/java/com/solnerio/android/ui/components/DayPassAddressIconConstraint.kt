/*
 * Builds an 18 by 18 dp icon's constraints: it starts at the location icon's start edge and sits
 * below the address text, inside the parent's bottom with 8 dp margins.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class DayPassAddressIconConstraint(
    private val locationIcon: ConstrainedLayoutReference,
    private val textSpaceAddress: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        start.linkTo(locationIcon.start)
        top.linkTo(textSpaceAddress.bottom, margin = 8.dp)
        // With top and bottom both linked and a fixed height, the icon is centred in any spare
        // vertical space between its two anchors.
        bottom.linkTo(parent.bottom, margin = 8.dp)
        width = Dimension.value(18.dp)
        height = Dimension.value(18.dp)
    }
}
