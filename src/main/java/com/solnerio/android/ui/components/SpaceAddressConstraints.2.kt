package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Places a fixed 16dp square that starts at the location icon's start and sits 8dp below the space
 * address.
 */
internal class SpaceAddressConstraints(
    private val locationIcon: ConstrainedLayoutReference,
    private val spaceAddress: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        // Link to location icon start
        scope.start.linkTo(locationIcon.start, 0.dp)

        // Place below the space address with small padding
        scope.top.linkTo(spaceAddress.bottom, 8.dp)

        // Fixed 16dp size
        scope.width = Dimension.value(16.dp)
        scope.height = Dimension.value(16.dp)
    }
}
