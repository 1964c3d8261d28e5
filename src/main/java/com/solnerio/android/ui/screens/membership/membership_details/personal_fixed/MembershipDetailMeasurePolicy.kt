/*
 * Measures and places the membership card's children by delegating to a Measurer2 with the inline
 * constraint set and optimization level. Reading contentTracker and remeasureRequesterState during
 * measure makes them dependencies of the pass. Writes from MembershipDetailConstraintContent and
 * MembershipDetailRemeasure therefore each start a new measure.
 */
package com.solnerio.android.ui.screens.membership.membership_details.personal_fixed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import androidx.compose.ui.unit.Constraints

internal class  MembershipDetailMeasurePolicy (
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
): MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A new map is made on each pass. performMeasure fills it, and performLayout reads it back
        // in the placement block.
        val placeables: MutableMap<Measurable, Placeable> = mutableMapOf()

        // Read so that content recomposition triggers a remeasure
        contentTracker.value
        // The layout size returned here is the size reported to the parent. The measured
        // placeables are left in the map.
        val layoutSize = measurer.performMeasure(
            constraints,
            this@measure.layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel,
        )
        // Read so that a remeasure request triggers a remeasure
        remeasureRequesterState.value
        // Placement runs later, inside the layout block, and uses the same measurables and
        // placeables.
        return layout(layoutSize.width, layoutSize.height) {
            with(measurer) { this@layout.performLayout(measurables, placeables) }
        }
    }
}
