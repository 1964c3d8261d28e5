/*
 * A placement lambda that passes the stored measurables and placeable map to the measurer's
 * performLayout within the given placement scope.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.constraintlayout.compose.Measurer2

internal class LayoutPlacement17(
    private val measurer: Measurer2,
    private val measurables: List<*>,
    private val placeableMap: Map<*, *>
) : (PlacementScope) -> Unit {

    override fun invoke(placementScope: PlacementScope) {
        // Both casts are unchecked. The list must hold Measurable items, and the map must be keyed
        // by Measurable with Placeable values.
        with(measurer) { placementScope.performLayout(measurables as List<Measurable>, placeableMap as MutableMap<Measurable, Placeable>) }
    }

}
