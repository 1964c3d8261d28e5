/*
 * Placement lambda that, when run inside a placement scope, has the Measurer2 place the stored
 * measurables using their placeables from the shared map.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr.summary

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class MrCrSummaryCardPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) =
        with(measurer) { scope.performLayout(measurables, placeableMap) }
}
