/*
 * Placement callback: when it is invoked inside a PlacementScope, it hands the measurables and
 * placeables captured at construction to the Measurer2's performLayout. Placement therefore uses
 * whatever the shared placeables map holds at that moment.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

private class PriceSelectorMeasureLayout(
    measurer: Measurer2,
    measurables: List<Measurable>,
    placeables: MutableMap<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    private val measurer: Measurer2 = measurer
    private val measurables: List<Measurable> = measurables
    private val placeables: MutableMap<Measurable, Placeable> = placeables

    override fun invoke(placeableScope: Placeable.PlacementScope) = with(placeableScope) {
        with(measurer) { performLayout(measurables, placeables) }
    }
}
