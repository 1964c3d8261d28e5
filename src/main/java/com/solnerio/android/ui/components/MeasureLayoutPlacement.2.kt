/*
 * Serves as a placement block: invoked with a PlacementScope, it calls the measurer's
 * performLayout extension there with the measurables and the map of their measured placeables.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

private class MeasureLayoutPlacement(
    private val measurer : Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    override operator fun invoke(
        scope: Placeable.PlacementScope,
    ) { with(measurer) { scope.performLayout(measurables, placeableMap) } }
}
