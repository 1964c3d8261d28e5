package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Places the element at the start of the distance icon, 8dp below the amenities row.
 */
internal class TrendySpaceIconConstraints(
    private val iconDistance: ConstrainedLayoutReference,
    private val amenitiesLazyRow: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constraintScope: ConstrainScope) {
        with(constraintScope) {
            // Only start and top are linked, so the element's end and bottom stay free; it aligns
            // with the distance icon's start edge.
            start.linkTo(iconDistance.start)
            top.linkTo(amenitiesLazyRow.bottom, 8.dp)
        }
    }

}
