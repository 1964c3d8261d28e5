/*
 * MeasurePolicy that leaves all measuring and placement to a Measurer2 working from the inline-DSL
 * constraint set, and sizes the layout to the size the measurer reports.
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

internal class TeamVisitCardMeasurePolicy(
    private val contentTracker: MutableState<Boolean>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Filled by performMeasure and read again by performLayout, so the same map carries each
        // measurable's Placeable from measuring to placement.
        val placeables = mutableMapOf<Measurable, Placeable>()
        // Read so that content changes trigger a new measure
        @Suppress("UNUSED_VARIABLE")
        val trackRecompositions = contentTracker.value
        // Applies the constraint set to the incoming constraints and layout direction at the given
        // optimization level, and returns the width and height used below.
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel
        )
        // Read so that remeasure requests trigger a new measure
        @Suppress("UNUSED_VARIABLE")
        val trackRemeasureRequest = remeasureRequesterState.value
        // The placement lambda runs after measure returns, so performLayout can always see the
        // placeables map filled above. The second state read still happens inside measure, so
        // TeamVisitCardRemeasureRequest toggling it causes another measure pass.
        return layout(layoutSize.width, layoutSize.height) {
            with(measurer) { performLayout(measurables, placeables) }
        }
    }
}
