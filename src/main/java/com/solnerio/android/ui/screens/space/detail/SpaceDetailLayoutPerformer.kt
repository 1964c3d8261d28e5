/*
 * Placement step of a custom layout: it hands the measurables and the placeable map to the
 * measurer's performLayout within the given placement scope.
 */
package com.solnerio.android.ui.screens.space.detail

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

private class SpaceDetailLayoutPerformer(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>,
) : ((Placeable.PlacementScope) -> Unit) {

    override fun invoke(scope: Placeable.PlacementScope) {
        // with(measurer) brings the measurer's performLayout extension on PlacementScope into
        // scope.
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }

}
