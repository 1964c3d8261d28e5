/*
 * Placement step of a ConstraintLayout measure pass: invoking it calls Measurer2.performLayout on
 * the given placement scope.
 */
package com.solnerio.android.ui.components

import android.annotation.SuppressLint
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

@SuppressLint("RestrictedApi")
internal class BookingSummaryPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        // with(measurer) brings the performLayout extension into scope, and it places the
        // measurables using the placeables stored in placeableMap.
        with(measurer) {
            scope.performLayout(measurables, placeableMap)
        }
    }
}
