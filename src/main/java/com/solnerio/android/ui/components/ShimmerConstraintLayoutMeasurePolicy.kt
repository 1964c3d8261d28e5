/*
 * Measures the children with the measurer against the inline DSL constraint set and returns a
 * layout of the size it reports. Inside measure it reads two states: the content tracker and the
 * remeasure flag. Writes to either one therefore run measure again. Placement is given to a block
 * that shares this pass's placeable map.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import java.util.LinkedHashMap

internal class ShimmerConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // A new insertion-ordered map is made on each pass; performMeasure fills it, and the
        // placement block created below reads it.
        val placeableMap: MutableMap<Measurable, Placeable> = LinkedHashMap()
        // Read so that measurement is redone when the content recomposes
        val observeState = contentTracker.value
        // The width and height returned here become the layout's own size.
        val layoutSize = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, placeableMap, optimizationLevel)
        // Read so that a remeasure request triggers measurement again
        val remRequester = remeasureRequesterState.value
        // The placement block captures the map filled during this measure, so placing uses these
        // placeables and none from an earlier pass.
        return layout(
            width = layoutSize.width,
            height = layoutSize.height,
            placementBlock = ShimmerConstraintLayoutPlacement(measurer, measurables, placeableMap)
        )
    }
}
