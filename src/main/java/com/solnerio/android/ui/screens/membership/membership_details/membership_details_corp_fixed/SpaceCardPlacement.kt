/*
 * Placement callback for a custom layout that hands the placement phase to the measurer's
 * performLayout, passing the children and the map of their placeables.
 */
package com.solnerio.android.ui.screens.membership.membership_details.membership_details_corp_fixed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class SpaceCardPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        // with(measurer) brings the performLayout extension into scope. The map is held by
        // reference, so it is read at call time.
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
