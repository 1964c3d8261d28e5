/*
 * Measures and places the constraint layout's children through Measurer2. It reads two states so
 * that a write to either one triggers a new measure pass.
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

internal class CouponCardMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult = with(measurer) {
        // A new map is made for each pass; performMeasure fills it and performLayout reads it
        // back, so both calls must get this same map.
        val placeables = mutableMapOf<Measurable, Placeable>()

        // If the property is not being read here, it gets cached between compositions
        contentTracker.value

        val (width, height) = performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel
        )

        // Reading this flag makes each toggle by CouponCardRemeasureRequest run measurement again.
        remeasureRequesterState.value

        // The width and height returned by performMeasure become the size of the layout.
        layout(width, height) {
            with(measurer) { performLayout(measurables, placeables) }
        }
    }

}
