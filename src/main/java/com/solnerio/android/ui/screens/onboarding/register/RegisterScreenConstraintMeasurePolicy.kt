/*
 * Measures and places the layout's children through a Measurer2, using the given constraint set
 * and optimization level. Placeables are stored in a map that measuring fills and placing reads.
 */
package com.solnerio.android.ui.screens.onboarding.register

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class RegisterScreenConstraintMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Unit>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val map = mutableMapOf<Measurable, Placeable>()
        // Reading this state inside measure subscribes the pass to it, so a write from the content
        // reruns measurement.
        contentTracker.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            map,
            optimizationLevel,
        )
        // This read subscribes measure to remeasureRequesterState in the same way.
        remeasureRequesterState.value
        return layout(size.width, size.height) {
            // performLayout reads the placeables that performMeasure put into this same map, so
            // measuring must come first.
            with(measurer) { performLayout(measurables, map) }
        }
    }
}
