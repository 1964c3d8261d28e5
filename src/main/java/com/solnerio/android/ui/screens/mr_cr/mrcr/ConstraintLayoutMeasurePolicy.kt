/*
 * Measures ConstraintLayout children by passing the constraint set and incoming constraints to a
 * Measurer2, then lays out at the size it returns with a placement step that reuses the same
 * measurer and placeable map. Reading the content tracker and remeasure requester inside measure
 * subscribes this pass to both states, so writing either one, as ConstraintLayoutRemeasure does by
 * flipping the requester, runs measure again.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit?>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequester: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Filled by performMeasure and handed to placement, which needs each child's Placeable.
        val placeableMap = mutableMapOf<Measurable, Placeable>()

        // Track when the content of the layout is set to cause a re-measure request
        contentTracker.value

        val layoutSize = measurer.performMeasure(
            constraints = constraints,
            layoutDirection = layoutDirection,
            constraintSet = constraintSet,
            measurables = measurables,
            placeableMap = placeableMap,
            optimizationLevel = optimizationLevel
        )

        // Track when the remeasure requester is set to trigger a call to this measure function
        remeasureRequester.value

        return layout(layoutSize.width, layoutSize.height, emptyMap(), ConstraintLayoutPlacement(measurer, measurables, placeableMap))
    }
}
