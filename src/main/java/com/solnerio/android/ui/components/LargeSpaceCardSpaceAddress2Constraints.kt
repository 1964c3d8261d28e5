/*
 * Sets only a top link, 20 dp below the given reference's bottom. No horizontal link is made, and
 * the size stays at the scope's wrap-content default.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LargeSpaceCardSpaceAddress2Constraints(
    private val spaceAddress2: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) = with(constraints) {
        top.linkTo(
            anchor = spaceAddress2.bottom,
            margin = 20.dp
        )
    }
}
