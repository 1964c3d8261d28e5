/*
 * Placement step for a custom layout: on each call it runs the measurer's performLayout with the
 * placement scope as receiver, giving it the measurables and the placeables recorded for them in
 * placeableMap.
 */
package com.solnerio.android.ui.screens.profile.profile.edit

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class LayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(measurer) { placementScope.performLayout(measurables, placeableMap) }
    }
}
