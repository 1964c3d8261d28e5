/*
 * Returns a placement lambda that, run inside a PlacementScope, has the measurer place the
 * measured children through performLayout.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/**
 * The unchecked casts only retype the arguments; no element or entry is filtered or copied.
 */
@Suppress("UNCHECKED_CAST")
internal fun AccountCardPlacement(
    measurer: Measurer2,
    measurables: List<Measurable?>,
    placeableMap: Map<Measurable?, Placeable?>
): Placeable.PlacementScope.() -> Unit = {
    with(measurer) { performLayout(measurables as List<Measurable>, placeableMap as MutableMap<Measurable, Placeable>) }
}
