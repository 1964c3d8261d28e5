/*
 * Measures and places the dialog's children through the measurer and the inline constraint set.
 * Reading both states during measurement makes the layout remeasure when
 * ShowDialogConstraintLayoutContent writes the tracker or ShowDialogConstraintLayoutRemeasure
 * toggles the request flag.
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

internal class ShowDialogConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // This map is created fresh on each pass. performMeasure fills it and performLayout reads
        // it, so both calls must receive the same map.
        val layoutSizes: MutableMap<Measurable, Placeable> = LinkedHashMap<Measurable, Placeable>()
        // Read only to subscribe this measurement to content changes
        contentTracker.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            layoutSizes,
            optimizationLevel
        )
        // Read only to subscribe this measurement to remeasure requests
        remeasureRequesterState.value
        // The layout's width and height come straight from the size the measurer computed.
        return layout(size.width, size.height) {
            with(measurer) {
                performLayout(measurables, layoutSizes)
            }
        }
    }
}
