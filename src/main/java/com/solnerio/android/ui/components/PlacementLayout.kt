/*
 * Placement lambda for a custom layout that hands the measurables and their placeables to the
 * Measurer2, which positions them within the given placement scope.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class PlacementLayout(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>,
    ) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) {
            // performLayout is called as an extension on the placement scope, which the with block
            // over the measurer makes available.
            scope.performLayout(
                measurables,
                placeableMap
            )
        }
    }
}
