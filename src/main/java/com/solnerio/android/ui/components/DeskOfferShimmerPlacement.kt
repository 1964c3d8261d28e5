/*
 * Wraps a measurer's layout call as a placement lambda, so measured placeables are positioned when
 * a placement scope invokes it.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

private class DeskOfferShimmerPlacement(
    val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // performLayout runs in the measurer's context with the placement scope as receiver, using
        // the list and map given at construction.
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
