/*
 * Wraps a placement step as a function object: invoking it inside a placement scope has the
 * measurer lay out the given measurables together with the shared placeable map.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

private fun LargeSpaceCardShimmerPlacement.place(
    scope: Placeable.PlacementScope
) = with(scope) {
    with(measurer) {
        performLayout(measurables, placeableMap)
    }
}

private class LargeSpaceCardShimmerPlacement(
    val measurer: Measurer2,
    val measurables: List<Measurable>,
    val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) = this@LargeSpaceCardShimmerPlacement.place(scope = scope)
}
