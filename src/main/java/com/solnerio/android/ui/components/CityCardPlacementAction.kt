/*
 * Wraps the measurer's performLayout in a placement block and passes the given measurables and
 * placeable map through unchanged.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal fun CityCardPlacementAction(
    measurer: Measurer2,
    measurables: List<Measurable>,
    placeableMap: MutableMap<Measurable, Placeable>
): Placeable.PlacementScope.() -> Unit {
    return {
        with(measurer) { performLayout(measurables, placeableMap) }
    }
}
