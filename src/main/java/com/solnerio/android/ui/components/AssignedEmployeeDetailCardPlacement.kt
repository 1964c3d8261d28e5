/*
 * Placement callback for a constraint layout. When invoked with a placement scope, it runs the
 * measurer's performLayout as an extension on that scope, passing the stored measurables and the
 * map of their placeables.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class AssignedEmployeeDetailCardPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(measurer) {
            placementScope.performLayout(measurables, placeableMap)
        }
    }
}
