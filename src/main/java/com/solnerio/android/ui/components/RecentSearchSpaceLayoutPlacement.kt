/*
 * Produces a placement block that hands child placement to the measurer's performLayout, passing
 * the measurables and the placeable map through unchanged.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

@Composable
private fun RecentSearchSpaceLayoutPlacement(
    measurer: Measurer2,
    measurables: List<Measurable>,
    placeableMap: MutableMap<Measurable, Placeable>,
): Placeable.PlacementScope.() -> Unit = {
    with(measurer) {
        performLayout(measurables, placeableMap)
    }
}
