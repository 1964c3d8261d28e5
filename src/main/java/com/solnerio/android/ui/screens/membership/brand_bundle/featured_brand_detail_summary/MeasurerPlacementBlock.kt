/*
 * Placement step for a constraint layout: when invoked with a placement scope, it passes the
 * measurables and their measured placeables to the measurer's performLayout, which positions them.
 */
package com.solnerio.android.ui.screens.membership.brand_bundle.featured_brand_detail_summary

import androidx.constraintlayout.compose.Measurer2

internal class MeasurerPlacementBlock(
    private val measurer: Measurer2,
    private val measurables: List<androidx.compose.ui.layout.Measurable>,
    private val placeableMap: MutableMap<androidx.compose.ui.layout.Measurable, androidx.compose.ui.layout.Placeable>
) : (androidx.compose.ui.layout.Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: androidx.compose.ui.layout.Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
