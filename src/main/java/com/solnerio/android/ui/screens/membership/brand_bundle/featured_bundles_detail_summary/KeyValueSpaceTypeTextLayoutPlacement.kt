/*
 * Places the measured children by passing the measurables and their placeables to the measurer's
 * layout routine inside a placement scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.solnerio.android.ui.screens.membership.brand_bundle.featured_bundles_detail_summary

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class KeyValueSpaceTypeTextLayoutPlacement(
    val measurer: Measurer2,
    val measurables: List<Measurable>,
    val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        // with(measurer) makes performLayout, an extension on PlacementScope, callable here.
        with(measurer) {
            placementScope.performLayout(measurables, placeableMap)
        }
    }
}
