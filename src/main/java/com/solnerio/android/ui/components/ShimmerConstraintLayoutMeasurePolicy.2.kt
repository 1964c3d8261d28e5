/*
 * Measures and places a constraint layout's children through a shared Measurer2. The incoming
 * constraints, layout direction, constraint set and optimization level go to performMeasure, which
 * yields the layout's size. performLayout then places the children. Reading two MutableState
 * values inside measure ties remeasurement to content changes and to requester flips.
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

internal class ShimmerConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // performMeasure fills this map and performLayout reads it back, so the same instance must
        // reach both calls.
        val placeableMap = mutableMapOf<Measurable, Placeable?>()
        contentTracker.value // Make measure block account for changes to this value
        val size =
            measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet = constraintSet,
                measurables,
                placeableMap,
                optimizationLevel,
            )
        // Read so that flipping this state triggers a remeasure
        remeasureRequesterState.value

        // The layout takes the width and height returned by performMeasure.
        return layout(size.width, size.height) {
            with(measurer) { this.performLayout(measurables, placeableMap) }
        }
    }
}
