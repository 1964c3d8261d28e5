/*
 * A measure policy that hands both measuring and placing to a Measurer2, using a fixed constraint
 * set and optimization level. Measuring fills a fresh placeables map and yields the layout size.
 * The placement block then passes the same map to performLayout, so both calls must come from one
 * pass. Reading contentTracker and remeasureRequesterState ties measurement to content updates and
 * to RemeasureRequester toggles.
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

private class TextWithBottomDividerMeasurePolicy(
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
        // A new map for each pass: performMeasure fills it and performLayout reads it.
        val placeables = mutableMapOf<Measurable, Placeable>()
        contentTracker.value // We need to track content updates

        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel
        )

        remeasureRequesterState.value // Dummy read so that toggling remeasureRequesterState
        // triggers a remeasure

        return layout(layoutSize.width, layoutSize.height) {
            with(measurer) { performLayout(measurables, placeables) }
        }
    }


}
