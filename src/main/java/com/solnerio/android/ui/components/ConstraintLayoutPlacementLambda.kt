/*
 * Wraps one placement step as a function object; invoking it with a placement scope hands the
 * stored measurables and their measured placeables to the measurer's performLayout.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class ConstraintLayoutPlacementLambda(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // Placement happens inside the measurer's scope, so performLayout runs as its extension on
        // this placement scope.
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
