/*
 * Measures a ConstraintLayout's children through the measurer and returns a layout whose placement
 * step reuses the same measurer, child list and placeable map. Reading the two states during
 * measurement subscribes this pass to them. Writing contentTracker or toggling
 * remeasureRequesterState therefore makes Compose measure again.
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

internal class SpaceMediumCardContentMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Starts empty on every pass and is shared with the placement block, so placement uses the
        // placeables recorded during this measurement.
        val placeableMap = LinkedHashMap<Measurable, Placeable>()
        // Let Constraintlayout System run
        contentTracker.value
        // Perform full measurement of UI
        val size = with(measurer) {
            // The unnamed last argument is the optimization level passed to the constructor.
            performMeasure(
                constraints = constraints,
                layoutDirection = layoutDirection,
                constraintSet = constraintSet,
                measurables = measurables,
                placeableMap = placeableMap,
                optimizationLevel
            )
        }
        // Get the remeasure requester, so if it changes state, we will be forced to remeasure
        remeasureRequesterState.value

        return layout(size.width, size.height, placementBlock = SpaceMediumCardContentPlacement(measurer, measurables, placeableMap) )
    }
}
