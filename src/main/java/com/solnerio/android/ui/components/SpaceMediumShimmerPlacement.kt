/*
 * Runs the placement pass by handing the given measurables and their placeable map to measurer's
 * performLayout.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class SpaceMediumShimmerPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
): (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        // performLayout resolves as an extension inside measurer's scope.
        with(measurer) {
            placementScope.performLayout(measurables, placeableMap)
        }
    }
}
