/*
 * Placement callback that hands the measurables and the shared placeable map to the measurer's
 * performLayout inside the given placement scope.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.access_card

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class AccessCardMeasureLayout(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // with(measurer) brings performLayout, called on the placement scope, into reach.
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
