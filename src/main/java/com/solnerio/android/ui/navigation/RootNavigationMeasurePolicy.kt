package com.solnerio.android.ui.navigation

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

internal class RootNavigationMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Insertion order keeps placeables in the same order as the measurables.
        val placeables: MutableMap<Measurable, Placeable> = LinkedHashMap()
        // Read only to subscribe this measure to content changes; the value is unused.
        contentTracker.value
        val measureResult = with(measurer) {
            performMeasure(constraints, layoutDirection, constraintSet, measurables, placeables, optimizationLevel)
        }
        // Read so that toggling the requester state forces this measure to run again.
        remeasureRequesterState.value
        return layout(measureResult.width, measureResult.height) {
            with(measurer) { performLayout(measurables, placeables) }
        }
    }
}
