/*
 * Wraps a placement step as a function object: invoked with a placement scope, it has the measurer
 * lay out the given measurables using the measurable-to-placeable map it was built with.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

private class AllIndiaAccessStaticsCardLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // performLayout is called on the placement scope as a member extension of the measurer,
        // which is why the measurer is brought into scope here.
        with(measurer) {
            scope.performLayout(measurables, placeableMap)
        }
    }
}
