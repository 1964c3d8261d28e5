/*
 * Wraps constraint-layout placement as a function object: when run in a placement scope, it asks
 * the measurer to lay out the given measurables using the placeables recorded in the shared map.
 */
package com.solnerio.android.ui.screens.profile.payment.method

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

@Suppress("LambdaName")
private class BottomSheetTopSectionPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>,
) : ((Placeable.PlacementScope) -> Unit) {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        placementScope.let {
            with(measurer) { it.performLayout(measurables, placeableMap) }
        }
    }

}
