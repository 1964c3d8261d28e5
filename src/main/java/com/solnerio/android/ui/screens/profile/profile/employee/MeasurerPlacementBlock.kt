/*
 * Placement block for a ConstraintLayout measure policy: inside a placement scope, the measurer
 * places the given measurables with placeables already measured into placeableMap.
 */
package com.solnerio.android.ui.screens.profile.profile.employee

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class MeasurerPlacementBlock(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        // Place the measured children
        with(measurer) { placementScope.performLayout(measurables, placeableMap) }
    }
}
