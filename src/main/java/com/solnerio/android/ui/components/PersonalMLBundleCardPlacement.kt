/*
 * Placement lambda for a measure pass: when the layout invokes it with a placement scope, it calls
 * the measurer's performLayout on the stored measurables and their placeable map.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class PersonalMLBundleCardPlacement(private val measurer: Measurer2, private val measurables: List<Measurable>, private val placeableMap: MutableMap<Measurable, Placeable>) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) {
            scope.performLayout(
                measurables = measurables,
                placeableMap = placeableMap
            )
        }
    }
}
