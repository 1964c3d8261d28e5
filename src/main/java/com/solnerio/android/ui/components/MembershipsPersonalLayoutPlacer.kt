/*
 * Acts as a layout's placement lambda. Within the given PlacementScope it passes the measurables
 * and the shared placeables map to the measurer's performLayout, and the map is held by reference,
 * so it shows whatever measuring stored.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class MembershipsPersonalLayoutPlacer(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeables: MutableMap<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    override operator fun invoke(placementScope: Placeable.PlacementScope) {
        with(measurer) { placementScope.performLayout(measurables, placeables) }
    }
}
