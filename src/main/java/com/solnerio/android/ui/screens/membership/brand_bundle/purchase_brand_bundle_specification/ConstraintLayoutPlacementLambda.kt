/*
 * Runs the placement step of the constraint layout: after measuring, the measurer positions each
 * measurable using the placeable recorded for it in placeableMap.
 */
package com.solnerio.android.ui.screens.membership.brand_bundle.purchase_brand_bundle_specification

import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2
import androidx.compose.ui.layout.Measurable

// Places the measured children
internal class ConstraintLayoutPlacementLambda(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        // performLayout is an extension on PlacementScope declared inside Measurer2, so it can
        // only be called within with(measurer).
        with(measurer) { placementScope.performLayout(measurables, placeableMap) }
    }
}
