/*
 * Placement step for a layout: it runs the measurer's performLayout within the placement scope,
 * with the measurables and the placeables already stored for them in placeableMap.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class SpaceMediumCardPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    override operator fun invoke(placeableScope: Placeable.PlacementScope) {
        with(measurer) { placeableScope.performLayout(measurables, placeableMap) }
    }
}
