/*
 * A placement lambda that runs the measurer's performLayout in the supplied placement scope, using
 * the measurables and placeable map captured at construction.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.constraintlayout.compose.Measurer2

internal class LayoutPlacement2(
    private val measurer: Measurer2,
    private val measurables: List<*>,
    private val placeableMap: Map<*, *>
) : (PlacementScope) -> Unit {

    override fun invoke(placementScope: PlacementScope) {
        // The casts are not checked here. Callers must supply a list of Measurable and a map from
        // Measurable to Placeable.
        with(measurer) { placementScope.performLayout(measurables as List<Measurable>, placeableMap as MutableMap<Measurable, Placeable>) }
    }
}
