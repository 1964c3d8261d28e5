/*
 * Placement block for a ConstraintLayout measure pass: when invoked in a placement scope, it has
 * the measurer lay out the measurables using the placeables held in placeableMap.
 */
package com.solnerio.android.ui.screens.profile.refer_earn

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class CouponCardMeasurePlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {


    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(measurer) { placementScope.performLayout(measurables, placeableMap) }
    }

}
