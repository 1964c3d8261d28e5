/*
 * Wraps the placement step as a function object that can be passed wherever a PlacementScope
 * function is expected.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class BottomButtonSectionPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : ((Placeable.PlacementScope) -> Unit) {
    /**
     * Placement only: the measurer positions the children already measured in placeableMap.
     */
    override operator fun invoke(scope: Placeable.PlacementScope) {
          // with(measurer) brings the measurer's performLayout into scope so it can be called on
          // this PlacementScope.
          with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
