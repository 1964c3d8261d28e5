/*
 * Places a fixed 200 by 12 dp element 4 dp below spaceAddress1 and start-aligned with it. For
 * SpaceType.MrCrType it is also kept 24 dp above the parent's bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.solnerio.android.ui.utils.enums.SpaceType

internal class LargeSpaceCardSpaceAddressConstraints(
    private val spaceAddress1: ConstrainedLayoutReference,
    private val spaceScreenType: SpaceType
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) = with(constraints) {
        start.linkTo(
            anchor = spaceAddress1.start
        )
        top.linkTo(
            anchor = spaceAddress1.bottom,
            margin = 4.dp
        )
        // Linking the bottom as well centres this fixed-height element in the gap. Other types
        // position it from spaceAddress1 alone.
        if (spaceScreenType == SpaceType.MrCrType) {
            bottom.linkTo(
                anchor = parent.bottom,
                margin = 24.dp
            )
        }
        width = Dimension.value(200.dp)
        height = Dimension.value(12.dp)
    }
}
