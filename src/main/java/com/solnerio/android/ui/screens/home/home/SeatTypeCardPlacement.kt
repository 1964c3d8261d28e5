/*
 * Wraps a placement step: when invoked in a placement scope, it has the Measurer2 lay out the
 * given measurables using the placeables already recorded in the shared map.
 */
package com.solnerio.android.ui.screens.home.home

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class SeatTypeCardPlacement(
    private val measurer: Measurer2,
    private val measurables : List<Measurable>,
    private val placeableMap : MutableMap<Measurable, Placeable>
): (Placeable.PlacementScope)-> Unit{
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
