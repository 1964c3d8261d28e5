/*
 * Places the referral card's children during layout by calling the measurer's performLayout with
 * the placement scope as receiver, passing along the measurables and the shared map from
 * measurable to placeable.
 */
package com.solnerio.android.ui.screens.profile.refer_earn

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class ReferralCardLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(measurer) { placementScope.performLayout(measurables, placeableMap) }
    }
}
