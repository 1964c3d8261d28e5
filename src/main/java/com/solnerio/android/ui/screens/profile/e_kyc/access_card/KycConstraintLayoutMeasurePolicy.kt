/*
 * Measures and places the constraint layout's children through a shared measurer and its
 * constraint set. The measure step fills a map with each child's placeable, and the placement
 * block reads that same map, so placement depends on measuring first. Both states are read inside
 * measure, so writes to them, from the content composable or the remeasure action, schedule a new
 * measure pass.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.access_card

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable

internal class KycConstraintLayoutMeasurePolicy(private val contentTracker: androidx.compose.runtime.MutableState<Unit>, private val measurer: androidx.constraintlayout.compose.Measurer2, private val constraintSet: androidx.constraintlayout.compose.ConstraintSetForInlineDsl, private val optimizationLevel: Int, private val remeasureRequesterState: androidx.compose.runtime.MutableState<Boolean>) : androidx.compose.ui.layout.MeasurePolicy {

    override fun androidx.compose.ui.layout.MeasureScope.measure(measurables: kotlin.collections.List<androidx.compose.ui.layout.Measurable>, constraints: androidx.compose.ui.unit.Constraints): androidx.compose.ui.layout.MeasureResult {
        val placeableMap = LinkedHashMap<Measurable, Placeable>()
        // Read the states so that changes to them trigger a new measure pass
        contentTracker.value
        // Returns the container size and stores each child's placeable in placeableMap for the
        // placement block below.
        val layoutSize = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, placeableMap, optimizationLevel)
        remeasureRequesterState.value
        return layout(layoutSize.width, layoutSize.height) {
            with(measurer) { performLayout(measurables, placeableMap) }
        }
    }
}
