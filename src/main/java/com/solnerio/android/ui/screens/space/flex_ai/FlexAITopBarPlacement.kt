/*
 * Acts as the top bar's placement callback: when the layout places its children, it asks the
 * Measurer2 to lay out the stored measurables, using the given placeable map, within the supplied
 * placement scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.solnerio.android.ui.screens.space.flex_ai

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class FlexAITopBarPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>,
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        // Inside with(measurer), `this` means the measurer, so the labelled this is needed to
        // reach the class's own measurables and map.
        with(measurer) { placementScope.performLayout(this@FlexAITopBarPlacement.measurables, this@FlexAITopBarPlacement.placeableMap) }
    }
}
