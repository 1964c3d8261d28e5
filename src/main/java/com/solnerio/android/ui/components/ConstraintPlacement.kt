/*
 * Builds a placement lambda that, when run in a placement scope, lets the measurer place the
 * measurables using the already-measured placeables.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal fun placementBlock(
    measurer: Measurer2,
    measurables: List<Measurable>,
    placeableMap: MutableMap<Measurable, Placeable>
): Placeable.PlacementScope.() -> Unit =
    {
        with(measurer) { performLayout(measurables, placeableMap) }
    }
