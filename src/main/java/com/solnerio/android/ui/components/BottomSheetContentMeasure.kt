/*
 * Acts as the placement block of a layout. Invoking it with a PlacementScope delegates to the
 * measurer's performLayout, which places the measurables using the placeables already stored in
 * placeableMap.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class BottomSheetContentMeasure(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(placement: Placeable.PlacementScope) {
        with(measurer) { placement.performLayout(measurables, placeableMap) }
    }
}
