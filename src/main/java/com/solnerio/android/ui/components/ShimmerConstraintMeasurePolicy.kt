/*
 * Measures the constraint layout. measure reads the content tracker and the remeasure flag, so a
 * write to either triggers a new measure. It then has the measurer size the children into a fresh
 * placeable map and lays out at the returned size, with a placement block that places from that
 * same map.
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

internal class ShimmerConstraintMeasurePolicy(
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
        // A new map is made for each pass and shared with the placement block, so placement uses
        // exactly the placeables from this measure.
        val placeableMap = mutableMapOf<Measurable, Placeable>()
        // Read only to subscribe to changes; the value is Unit and is discarded.
        contentTracker.value
        val size = measurer.performMeasure(
            constraints, layoutDirection, constraintSet,
            measurables, placeableMap, optimizationLevel
        )
        // Also a subscription read: flipping this flag, as the remeasure callback does, makes this
        // measure run again.
        remeasureRequesterState.value
        return layout(
            size.width, size.height,
            placementBlock = ShimmerConstraintPlacement(measurer, measurables, placeableMap)
        )
    }
}
