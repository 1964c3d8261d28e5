/*
 * Places the constraint layout's children: used as a placement lambda, it passes the stored
 * measurables and their placeables to the measurer's performLayout.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class MembershipDeskOfferConstraintPlacement(
    private val measurer: Measurer2, private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        // performLayout is an extension on the measurer, so the call needs the with block.
        with(measurer) {
            placementScope.performLayout(measurables, placeableMap)
        }
    }
}
