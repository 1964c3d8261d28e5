/*
 * Measures and places ConstraintLayout children through Measurer2. performMeasure sizes every
 * measurable against the constraint set and fills a placeables map, and the placement block then
 * positions them from that map. Reading contentTracker and remeasureRequesterState during measure
 * ties this pass to both states.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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

internal class ConstraintMeasurePolicy(
    private val contentTracker: MutableState<Unit?>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Filled by performMeasure and read back by performLayout, so measuring must come first.
        val placeables = mutableMapOf<Measurable, Placeable>()
        val (layoutWidth, layoutHeight) = measurer.performMeasure(
            constraints, layoutDirection, constraintSet,
            measurables, placeables, optimizationLevel
        )

        //  to track state changes in Composables,
        //  including those affected by recompositions
        contentTracker.value

        //  read so that remeasure requests trigger a new measure pass
        remeasureRequesterState.value

        // The layout exports no alignment lines.
        return layout(
            width = layoutWidth,
            height = layoutHeight,
            alignmentLines = mapOf()
        ) {

            with(measurer) {
                performLayout(measurables, placeables)
            }
        }
    }
}
