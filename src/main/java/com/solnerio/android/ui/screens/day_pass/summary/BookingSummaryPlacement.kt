/*
 * Placement step that delegates to the Measurer2: it places the stored measurables by calling
 * performLayout with the placeable map filled during measurement.
 */
package com.solnerio.android.ui.screens.day_pass.summary

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class BookingSummaryPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    /**
     * The map must already hold a placeable for each measurable before placement runs.
     */
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
