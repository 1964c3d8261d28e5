/*
 * Pins a composable 10 dp inside the bottom-start corner of spaceImages so that it overlays that
 * reference. No size is set, so the content decides it.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class MembershipLargeSpaceImageConstraints(private val spaceImages: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(spaceImages.start, 10.dp)
        constrainScope.bottom.linkTo(spaceImages.bottom, 10.dp)
    }
}
