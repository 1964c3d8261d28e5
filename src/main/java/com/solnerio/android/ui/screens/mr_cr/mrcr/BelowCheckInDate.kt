/*
 * Constraint block that keeps an element 16 dp from the parent's start and 24 dp below the
 * check-in date reference.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowCheckInDate(
    private val checkInDate: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    /**
     * No end link or width is set, so the element keeps its own measured width.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(
            anchor = scope.parent.start,
            margin = 16.dp,
        )
        scope.top.linkTo(
            anchor = checkInDate.bottom,
            margin = 24.dp,
        )
    }
}
