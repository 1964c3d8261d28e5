/*
 * Stacks an element under the spaceName reference, start-aligned with it and 8 dp below its
 * bottom; the city card uses it for the address text.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RecentSearchSpaceNameConstraints(
    private val spaceName: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(thisConstrainAs: ConstrainScope) {
        thisConstrainAs.start.linkTo(
            anchor = spaceName.start
        )
        thisConstrainAs.top.linkTo(
            anchor = spaceName.bottom,
            margin = 8.dp
        )
    }
}
