/*
 * Places the measured children by running the measurer's performLayout inside the placement scope,
 * using the measurables and the map of their placeables.
 */
package com.solnerio.android.ui.screens.membership.membership_details.personal_fixed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class BillingDetailsLabelSectionPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
): (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(measurer) {
            // This must run in the placement phase, after measurement has produced the placeables
            // in the map.
            placementScope.performLayout(
                measurables,
                placeableMap
            )
        }
    }
}
