/*
 * Wraps the placement step of a layout pass as a function object. Invoking it passes the placement
 * scope to the Measurer2 together with the measurables and their stored placeables.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class TextComponentsPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) :
    Function1<Placeable.PlacementScope, Unit> {
    /**
     * Places the children using the placeables already measured in placeableMap.
     */
    override fun invoke(scope: Placeable.PlacementScope) {
        // performLayout is called with the measurer in scope and the placement scope as its
        // receiver.
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
