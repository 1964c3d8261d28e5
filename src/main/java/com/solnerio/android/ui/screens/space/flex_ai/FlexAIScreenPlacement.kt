/*
 * Acts as the layout's placement block: the measurer positions every measurable using the
 * placeables already stored in the shared map.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.solnerio.android.ui.screens.space.flex_ai

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class FlexAIScreenPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        // The map must already hold each measurable's placeable from the measure step.
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
