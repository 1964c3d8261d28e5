/*
 * Measures children with Measurer2 against the shared constraint set and hands the results to
 * ShimmerConstraintPlacement. Each pass starts an empty map, lets performMeasure fill it and
 * return the layout size, then passes the measurer, measurables and that map on for placement. No
 * data is kept between passes.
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

/**
 * All collaborators come in through the constructor and are only read or passed on here.
 */
internal class ShimmerConstraintMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // A new map for each pass, so placement never sees placeables from an earlier measure.
        // LinkedHashMap keeps them in insertion order.
        val placeableMap = LinkedHashMap<Measurable, Placeable>()
        // Reading the states subscribes this measure pass to their changes
        contentTracker.value
        // The map goes in empty and is handed to placement afterwards. Placement therefore sees
        // exactly what this call put in it.
        val layoutSize =
            measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeableMap,
                optimizationLevel,
            )
        // The value is unused; only the read matters.
        remeasureRequesterState.value
        // The size that performMeasure returned becomes this layout's size.
        return layout(
            layoutSize.width,
            layoutSize.height,
            placementBlock =
                ShimmerConstraintPlacement(
                    measurer = measurer,
                    measurables = measurables,
                    placeableMap = placeableMap,
                ),
        )
    }
}
