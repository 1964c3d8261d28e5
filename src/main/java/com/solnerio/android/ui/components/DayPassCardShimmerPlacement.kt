/*
 * Places the children of a constraint layout by passing them and the shared
 * measurable-to-placeable map to Measurer2.performLayout.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class DayPassCardShimmerPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // performLayout is called inside with(measurer) on the placement scope as receiver.
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
