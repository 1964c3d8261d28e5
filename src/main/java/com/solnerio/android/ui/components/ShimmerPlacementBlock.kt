/*
 * Builds the placement step: the returned lambda asks the measurer to lay out the measurables
 * using placeables already recorded in the map.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal fun shimmerPlacementBlock(
    measurer: Measurer2,
    measurables: List<Measurable>,
    placeableMap: MutableMap<Measurable, Placeable>
): Function1<Placeable.PlacementScope, Unit> {
    return { with(measurer) { it.performLayout(measurables, placeableMap) } }
}
