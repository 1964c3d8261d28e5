/*
 * Placement lambda for a custom layout: it asks the measurer to place the measurables using the
 * placeables held in placeableMap, so measurement must fill that map first.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class RosterDetailPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(container: Placeable.PlacementScope) {
        with(measurer) { container.performLayout(measurables, placeableMap) }
    }
}
