package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * The [ConstrainScope] used to place a shimmer below the date value text in the booking summary shimmer.
 *
 * **Properties:**
 * - [textDateValue]: The reference the shimmer's start and top are linked to.
 */
private class BookingSummaryShimmerDate(
    private val textDateValue: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            // Only start and top are linked, so this fixed 30 by 12 dp box sits left-aligned with
            // the date text and 18 dp below it.
            start.linkTo(textDateValue.start)
            top.linkTo(textDateValue.bottom, 18.dp)
            width = Dimension.value(30.dp)
            height = Dimension.value(12.dp)
        }
    }
}
