/*
 * Places children by delegating to the measurer's performLayout. It passes the measurables and the
 * map of placeables it was given when placement runs.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class TextNavigateNextShimmerMeasurePlacement constructor(private val measurer: Measurer2, private val measurables: List<Measurable>, private val placeableMap: MutableMap<Measurable, Placeable>) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
