/*
 * Acts as a placement step for a constraint layout: called in a placement scope, it has the
 * measurer position the given measurables using the placeables held in the map.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class DeskPriceLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {

    override fun invoke(scope: Placeable.PlacementScope): Unit {
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
