/*
 * Placement callback that places the measured children by handing the measurables and their
 * placeables to the measurer's performLayout.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class PerformPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>,
) :
    (
        Placeable.PlacementScope,
    ) -> Unit {

    /**
     * placeableMap pairs each measurable with its placeable.
     */
    override operator fun invoke(scope: Placeable.PlacementScope) {
        // performLayout is called inside with(measurer) on the placement scope, so it needs both
        // the measurer and that scope as receivers.
        with(measurer) {
            scope.performLayout(
                measurables = measurables,
                placeableMap = placeableMap,
            )
        }
    }
}
