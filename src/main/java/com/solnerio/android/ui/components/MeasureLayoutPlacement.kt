/*
 * Placement callback that hands the layout's measurables and their measured placeables to the
 * measurer's performLayout inside the placement scope.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class MeasureLayoutPlacement(private val measurer: Measurer2, private val measurables: List<Measurable>, private val placeableMap: MutableMap<Measurable, Placeable>) :
        (Placeable.PlacementScope) -> Unit {

    override fun invoke(p1: Placeable.PlacementScope) {
        // performLayout is an extension on PlacementScope, so it needs the measurer in scope via
        // with.
        with(measurer) { p1.performLayout(measurables, placeableMap) }
    }
}
