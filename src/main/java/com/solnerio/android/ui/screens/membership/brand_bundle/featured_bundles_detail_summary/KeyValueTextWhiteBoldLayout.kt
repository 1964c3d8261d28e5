/*
 * Places children that are already measured: when invoked as a layout's placement block, it passes
 * the measurables and their placeables to the measurer, which sets each child's position.
 */
package com.solnerio.android.ui.screens.membership.brand_bundle.featured_bundles_detail_summary

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class KeyValueTextWhiteBoldLayout(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    override operator fun invoke(placementScope: Placeable.PlacementScope) {
        with(measurer) { placementScope.performLayout(measurables, placeableMap) }
    }
}
