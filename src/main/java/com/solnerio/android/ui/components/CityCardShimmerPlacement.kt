package com.solnerio.android.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/**
 * Placement block for the city card shimmer's constraint layout, delegating to the measurer.
 *
 * **Properties:**
 * - [measurer]: The measurer that performs the layout.
 * - [measurables]: The measured children.
 * - [placeableMap]: Map from each measurable to its placeable.
 */
private class CityCardShimmerPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        // The measurer does all positioning; this block only hands it the placement scope, the
        // children and their placeables.
        with(receiver = measurer) { placementScope.performLayout(measurables, placeableMap) }
    }
}
