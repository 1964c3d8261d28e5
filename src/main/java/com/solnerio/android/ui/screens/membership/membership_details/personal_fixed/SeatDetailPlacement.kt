/*
 * Wraps the ConstraintLayout placement step as a reusable lambda object. It passes the measured
 * children and the map holding their placeables to the measurer's layout routine.
 */
package com.solnerio.android.ui.screens.membership.membership_details.personal_fixed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

// Places the measured children of the seat detail ConstraintLayout.
internal class SeatDetailPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        // The with block puts the measurer in scope, which the extension call below needs.
        with(measurer) {
            placementScope.performLayout(measurables, placeableMap)
        }
    }
}
