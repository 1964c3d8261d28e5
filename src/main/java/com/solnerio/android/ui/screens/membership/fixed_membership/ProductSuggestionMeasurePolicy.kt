/*
 * Measures and places the constrained children through the measurer, using the given constraint
 * set and optimization level. It reads two states while measuring, so a change to either one
 * triggers a new measure.
 */
package com.solnerio.android.ui.screens.membership.fixed_membership

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

private class ProductSuggestionMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    val measurer: Measurer2,
    val constraintSet: ConstraintSetForInlineDsl,
    val optimizationLevel: Int,
    val remeasureRequesterState: MutableState<Unit>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Filled by performMeasure and then read by performLayout; its insertion order keeps the
        // children in their measured order.
        val placables = LinkedHashMap<Measurable, Placeable>()
        // The value is discarded; reading it subscribes this measure pass to the writes made
        // during composition.
        contentTracker.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placables,
            optimizationLevel
        )
        // Read only to subscribe, so that writing this state forces a remeasure.
        remeasureRequesterState.value
        return layout(size.width, size.height) {
            with(measurer) { this@layout.performLayout(measurables, placables) }
        }
    }
}
