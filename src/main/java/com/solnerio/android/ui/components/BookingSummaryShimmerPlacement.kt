/*
 * Builds a placement block that, when run in a PlacementScope, has the measurer lay out the
 * measurables with their mapped placeables.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

private fun BookingSummaryShimmerPlacement(
    measurer: Measurer2,
    measurables: MutableList<Measurable>,
    placeableMap: MutableMap<Measurable, Placeable>
): Placeable.PlacementScope.() -> Unit = {
    with(measurer) { performLayout(measurables, placeableMap) }
}
