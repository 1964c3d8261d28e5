/*
 * Constrains an element under the day-pass reference: it aligns with that reference's start, sits
 * 4dp below its bottom and 16dp above the parent's bottom, and has a fixed size of 50 by 20 dp.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SpaceCardDayPassConstraints(
    private val dayPass: ConstrainedLayoutReference,
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(dayPass.start)
        scope.top.linkTo(dayPass.bottom, 4.dp)
        scope.bottom.linkTo(scope.parent.bottom, 16.dp)
        scope.width = Dimension.value(50.dp)
        scope.height = Dimension.value(20.dp)
    }
}
