/*
 * Measures the rules section's children with a Measurer2 and the inline constraint set, then
 * places them. The map that performMeasure fills holds each child's placeable and is passed to
 * performLayout, so layout must follow measurement in the same pass.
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

private class RulesSectionMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Starts empty on every pass; performMeasure fills it and performLayout reads it back.
        val map: MutableMap<Measurable, Placeable> = mutableMapOf()

        // Read only to subscribe this measure pass to content changes
        contentTracker.value

        // Returns the measured size as a pair, and optimizationLevel is passed through unchanged.
        val (width, height) = measurer.performMeasure(
            constraints, layoutDirection, constraintSet, measurables, map, optimizationLevel)

        // Read only to subscribe this measure pass to remeasure requests
        remeasureRequesterState.value

        // The reported size is exactly the measurer's width and height.
        return layout(width, height) {
            with(measurer) {
                performLayout(measurables, map)
            }
        }
    }
}
