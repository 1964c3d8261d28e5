/*
 * Places a fixed 11dp square 10dp below textSpaceAddress, with its start 5dp in from
 * iconLocation's start.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class CorporateFixedMembershipTextSpaceAddressConstraints(private val iconLocation: ConstrainedLayoutReference, private val textSpaceAddress: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(anchor = iconLocation.start, margin = 5.dp)
        it.top.linkTo(anchor = textSpaceAddress.bottom, margin = 10.dp)
        // The fixed width and height make the square ignore its content's size, and with only
        // start and top linked it never stretches.
        it.width = Dimension.value(11.dp)
        it.height = Dimension.value(11.dp)
    }
}
