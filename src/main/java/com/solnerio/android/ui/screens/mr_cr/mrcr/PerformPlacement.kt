package com.solnerio.android.ui.screens.mr_cr.mrcr

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/**
 * A placement callback that hands every measurable to the measurer to position.
 */
class PerformPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable?>,
) :
    (
        Placeable.PlacementScope,
    ) -> Unit {

    /**
     * placeableMap pairs each measurable with its placeable, and entries may be null.
     */
    override operator fun invoke(p1: Placeable.PlacementScope) {
        measurer.performLayout(
            placementScope = p1,
            measurables = measurables,
            placeables = placeableMap,
        )
    }
}
