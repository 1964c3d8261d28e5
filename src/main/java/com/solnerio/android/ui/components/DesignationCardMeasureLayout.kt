/*
 * Places measured children by running Measurer2's performLayout in the given placement scope. The
 * measurables and placeableMap held from construction are passed to that call unchanged.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class DesignationCardMeasureLayout(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placeableScope: Placeable.PlacementScope) {
        with(measurer) {
            placeableScope.performLayout(measurables, placeableMap)
        }
    }
}
