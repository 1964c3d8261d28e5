/*
 * Measures and places the shimmer layout's children through Measurer2 using the inline constraint
 * set. performMeasure fills the placeables map and returns the container size. The placement block
 * then hands that same map to performLayout.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import java.util.LinkedHashMap

internal class ShimmerMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // LinkedHashMap keeps the placeables in the order performMeasure inserts them.
        val placeables = LinkedHashMap<Measurable, Placeable>()
        // Reading this state ties measurement to composition writes, so recomposed content
        // triggers a fresh measure.
        contentTracker.value
        val intSize: IntSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel
        )
        // This read lets the toggle in ShimmerRemeasureAction invalidate this measure.
        remeasureRequesterState.value
        return layout(intSize.width, intSize.height) {
            with(measurer) { performLayout(measurables, placeables) }
        }
    }
}
