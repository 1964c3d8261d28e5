package com.solnerio.android.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class BrandCardPlacementBlock(
    val measurer: Measurer2,
    val measurables: List<Measurable>,
    val placeableMap: Map<Measurable, Placeable?>,
) : (Placeable.PlacementScope) -> Unit {
    /**
     * All placement goes to the measurer, using placeables already measured in placeableMap.
     */
    override fun invoke(placementScope: Placeable.PlacementScope) {
        measurer.performLayout(placementScope, measurables, placeableMap)
    }
}
