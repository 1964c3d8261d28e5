/*
 * Turns the measurer's layout step into a placement lambda. When placement runs, it passes the
 * measurables and the placeable map, as they stand at that moment, to the measurer's
 * performLayout.
 */
package com.solnerio.android.ui.screens.home.home

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class TrendySpacesPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) {
            scope.performLayout(measurables, placeableMap)
        }
    }
}
