/*
 * Wraps the placement step of a ConstraintLayout as a lambda that can be handed to a layout's
 * placement block.
 */
package com.solnerio.android.ui.screens.day_pass.summary

import androidx.compose.ui.layout.Measurable
import androidx.constraintlayout.compose.Measurer2

/**
 * Places the measured children of the ConstraintLayout through the measurer.
 */
private class ConstraintLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, androidx.compose.ui.layout.Placeable>
) : (androidx.compose.ui.layout.Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: androidx.compose.ui.layout.Placeable.PlacementScope) {
        // performLayout is declared inside the measurer's scope, so the call on the placement
        // scope only resolves within with(measurer).
        with(measurer) {
            scope.performLayout(measurables, placeableMap)
        }
    }
}
