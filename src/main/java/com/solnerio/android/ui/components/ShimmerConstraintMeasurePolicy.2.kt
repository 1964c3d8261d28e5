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

/**
 * A MeasurePolicy implementation that handles ConstraintLayout measuring and layout.
 *
 * @param contentTracker A mutable state that tracks content changes to trigger remeasurement.
 * @param measurer The [Measurer2] instance responsible for performing measurement and layout.
 * @param constraintSet The [ConstraintSetForInlineDsl] instance holding the layout constraints.
 * @param optimizationLevel The optimization level for the [Measurer2]'s performMeasure method.
 * @param remeasureRequesterState A mutable state that, when changed, triggers a remeasurement.
 */
internal class ShimmerConstraintMeasurePolicy(
    private val contentTracker: MutableState<Boolean>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {

    /**
     * Measures the layout and returns a [MeasureResult].
     *
     * This function is called when the layout needs to be measured. It performs the measurement
     * using the associated [Measurer2] and then lays out the measurables.
     *
     * @param measurables A list of [Measurable] objects to be measured.
     * @param constraints The [Constraints] for the measurement process.
     * @return A [MeasureResult] containing the measured size and a layout block.
     */
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // performMeasure fills this map with a Placeable per measurable and performLayout reads it
        // back, so one map must be shared by both calls of the same pass.
        val placeables = mutableMapOf<Measurable, Placeable>()
        
        // Read contentTracker to track changes
        contentTracker.value

        // Both calls run with the same measurer as receiver, so the layout step works from the
        // state this measure step left behind.
        val size: IntSize = with(measurer) {
            performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeables,
                optimizationLevel
            )
        }



        // Read remeasureRequesterState to trigger remeasurement
        remeasureRequesterState.value

        // The placement block runs after measuring, using the size returned above and the
        // placeables already stored in the map.
        return layout(size.width, size.height) {
            with(measurer) { 
                performLayout(measurables, placeables)
            }
        }
    }
}
