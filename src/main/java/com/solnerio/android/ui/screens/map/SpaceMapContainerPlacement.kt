/*
 * Runs the ConstraintLayout placement step. Inside the placement scope, it hands the measurables
 * and the shared mutable placeable map to the measurer's performLayout, which uses the results
 * kept from the earlier measure pass.
 */
package com.solnerio.android.ui.screens.map

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class SpaceMapContainerPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
): Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(layout: Placeable.PlacementScope) = with(measurer) {
        layout.performLayout(measurables, placeableMap)
    }
}
